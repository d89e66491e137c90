// Stand-in for WorldEdit's BaseBlock.
package com.sk89q.worldedit.blocks;

import java.io.Serializable;

/**
 * Immutable, unlike WorldEdit's BaseBlock.
 */
public class BaseBlock implements Serializable {
	private final int id, data;

	public BaseBlock(int id, int data) {
		this.id = id;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public int getData() {
		return data;
	}
}
