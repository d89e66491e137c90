// Stand-in for WorldEdit's EditSession.
package com.sk89q.worldedit;

import com.sk89q.worldedit.blocks.BaseBlock;
import com.sk89q.worldedit.bukkit.BukkitWorld;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class EditSession {
	private final World world;

	// The maximum of changed blocks is not kept: the stand-in session only reads.
	public EditSession(BukkitWorld world, int maxBlocks) {
		this.world = world.getWorld();
	}

	public BaseBlock getBlock(Vector position) {
		Block block = world.getBlockAt(new Location(world, position.getBlockX(), position.getBlockY(), position.getBlockZ()));
		return new BaseBlock(block.getType().getId(), block.getData());
	}
}
