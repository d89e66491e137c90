// Stand-in for Bukkit's BlockState.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.Button;
import org.bukkit.material.Lever;
import org.bukkit.material.MaterialData;

/**
 * Maps only levers and wooden buttons to specific data.
 */
public class BlockState {
	private final Material type;
	private final byte data;

	public BlockState(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public MaterialData getData() {
		switch (type) {
		case LEVER:
			return new Lever(data);
		case WOOD_BUTTON:
			return new Button(data);
		default:
			return new MaterialData(data);
		}
	}
}
