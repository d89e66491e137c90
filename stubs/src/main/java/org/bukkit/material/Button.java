// Stand-in for Bukkit's Button: powered while bit 0x8 is set.
package org.bukkit.material;

public class Button extends MaterialData {
	public Button(byte data) {
		super(data);
	}

	public boolean isPowered() {
		return (data & 0x8) != 0;
	}
}
