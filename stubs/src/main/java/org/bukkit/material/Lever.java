// Stand-in for Bukkit's Lever: powered while bit 0x8 is set.
package org.bukkit.material;

public class Lever extends MaterialData {
	public Lever(byte data) {
		super(data);
	}

	public boolean isPowered() {
		return (data & 0x8) != 0;
	}
}
