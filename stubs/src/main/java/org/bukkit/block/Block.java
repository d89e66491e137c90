// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Keeps only type and data; lacks Bukkit's coordinates, neighbours, lighting and physics.
 */
public class Block {
	private final Location location;
	private Material type = Material.AIR;
	private byte data = 0;

	public Block(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	// As in the game, a new type starts with data 0.
	public void setType(Material type) {
		this.type = type;
		this.data = 0;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public BlockState getState() {
		return new BlockState(type, data);
	}
}
