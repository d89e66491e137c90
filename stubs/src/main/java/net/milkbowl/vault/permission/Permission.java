// Stand-in for Vault's Permission service: the nodes each player was given, kept in memory.
package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class Permission {
	private final Map<Player, Set<String>> nodes = new HashMap<>();

	public boolean playerHas(Player player, String node) {
		return nodes.containsKey(player) && nodes.get(player).contains(node);
	}

	public boolean playerAdd(Player player, String node) {
		return nodes.computeIfAbsent(player, p -> new HashSet<>()).add(node);
	}
}
