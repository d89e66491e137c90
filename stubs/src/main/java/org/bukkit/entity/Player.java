// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private World world;
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(String name, World world) {
		super(name);
		this.world = world;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Bukkit's Player has no setWorld; there, a player changes worlds by teleporting.
	 */
	public void setWorld(World world) {
		this.world = world;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack itemInHand) {
		this.itemInHand = itemInHand;
	}
}
