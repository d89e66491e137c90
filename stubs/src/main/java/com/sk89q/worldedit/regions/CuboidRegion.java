// Stand-in for WorldEdit's CuboidRegion.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.Vector;

/**
 * Offers only corners; lacks WorldEdit's contains, sizes and iteration.
 */
public class CuboidRegion {
	private final Vector pos1, pos2;

	public CuboidRegion(Vector pos1, Vector pos2) {
		this.pos1 = pos1;
		this.pos2 = pos2;
	}

	public Vector getMinimumPoint() {
		return new Vector(Math.min(pos1.getBlockX(), pos2.getBlockX()), Math.min(pos1.getBlockY(), pos2.getBlockY()), Math.min(pos1.getBlockZ(), pos2.getBlockZ()));
	}

	public Vector getMaximumPoint() {
		return new Vector(Math.max(pos1.getBlockX(), pos2.getBlockX()), Math.max(pos1.getBlockY(), pos2.getBlockY()), Math.max(pos1.getBlockZ(), pos2.getBlockZ()));
	}
}
