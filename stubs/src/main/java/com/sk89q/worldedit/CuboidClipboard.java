// Stand-in for WorldEdit's CuboidClipboard.
package com.sk89q.worldedit;

import java.io.Serializable;

import com.sk89q.worldedit.blocks.BaseBlock;

/**
 * Unlike WorldEdit's clipboard, this stub cannot paste, rotate or flip; it only copies and reads.
 */
public class CuboidClipboard implements Serializable {
	private final BaseBlock[][][] blocks;
	private final Vector origin;

	public CuboidClipboard(Vector size, Vector origin) {
		this.blocks = new BaseBlock[size.getBlockX()][size.getBlockY()][size.getBlockZ()];
		this.origin = origin;
	}

	public int getWidth() {
		return blocks.length;
	}

	public int getHeight() {
		return blocks[0].length;
	}

	public int getLength() {
		return blocks[0][0].length;
	}

	public Vector getOrigin() {
		return origin;
	}

	public BaseBlock getBlock(Vector offset) {
		return blocks[offset.getBlockX()][offset.getBlockY()][offset.getBlockZ()];
	}

	// Reads the world's blocks of the box.
	public void copy(EditSession session) {
		for (int x = 0; x < getWidth(); x++) {
			for (int y = 0; y < getHeight(); y++) {
				for (int z = 0; z < getLength(); z++) {
					blocks[x][y][z] = session.getBlock(origin.add(new Vector(x, y, z)));
				}
			}
		}
	}
}
