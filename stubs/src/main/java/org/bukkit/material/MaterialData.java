// Stand-in for Bukkit's MaterialData.
package org.bukkit.material;

public class MaterialData {
	protected final byte data;

	public MaterialData(byte data) {
		this.data = data;
	}
}
