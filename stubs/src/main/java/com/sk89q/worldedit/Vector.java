// Stand-in for WorldEdit's Vector.
package com.sk89q.worldedit;

import java.io.Serializable;

/**
 * Lacks WorldEdit's equals and hashCode, so equal coordinates compare unequal here.
 */
public class Vector implements Serializable {
	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Vector add(Vector other) {
		return new Vector(x + other.x, y + other.y, z + other.z);
	}

	public Vector subtract(Vector other) {
		return new Vector(x - other.x, y - other.y, z - other.z);
	}

	public Vector positive() {
		return new Vector(Math.abs(x), Math.abs(y), Math.abs(z));
	}
}
