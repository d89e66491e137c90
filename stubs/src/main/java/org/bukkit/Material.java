// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	/**
	 * Only these materials exist here, while Bukkit lists every block and item.
	 */
	AIR(0), STONE(1), COBBLESTONE(4), WOOD(5), WOOL(35), LEVER(69), FENCE(85), IRON_FENCE(101), WOOD_BUTTON(143), WOOD_HOE(290);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
