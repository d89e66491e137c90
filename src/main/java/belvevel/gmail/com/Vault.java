/*
 * Finds Vault's permission, chat and economy providers through the server's services manager and
 * keeps each one in a public static field for the rest of the plug-in. load must come first,
 * because provider reaches the server through the stored plug-in. Each setup method overwrites its
 * field and returns whether a provider was registered.
 */
package belvevel.gmail.com;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 *  Vault 的 Permission, Chat, Economy 提供者
 */
public class Vault {
	public static Permission permission = null;
	public static Chat chat = null;
	public static Economy economy = null;
	private static JavaPlugin plugin = null;

	public static void load(JavaPlugin plugin) {
		Vault.plugin = plugin;
	}

	public static boolean setupPermissions() {
		permission = provider(Permission.class);
		return permission != null;
	}

	public static boolean setupChat() {
		chat = provider(Chat.class);
		return chat != null;
	}

	public static boolean setupEconomy() {
		economy = provider(Economy.class);
		return economy != null;
	}

	// The provider registered in the server's services manager, or null when there is none.
	private static <T> T provider(Class<T> service) {
		// Before load has run, plugin is still null and this line throws.
		RegisteredServiceProvider<T> registration = plugin.getServer().getServicesManager().getRegistration(service);
		return registration == null ? null : registration.getProvider();
	}
}
