// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private Server server;
	private String name;
	private Logger logger;

	// Called by the server once it has created the plug-in, before onEnable.
	public final void init(Server server, String name) {
		this.server = server;
		this.name = name;
		this.logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				// Prints only the message to standard output and drops level, parameters and
				// throwable, unlike Bukkit's logger, which writes to the server log.
				System.out.println("[" + getName() + "] " + record.getMessage());
			}
		};
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public Logger getLogger() {
		return logger;
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
