// Stand-in for the Minecraft server (Bukkit's Server) and the project's start: loads each plugin.yml on the class
// path, enables the plug-in, ticks 20 times a second, carries out console lines (shared/JOBS.md) between ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Permission permission = new Permission();
	private final Map<String, World> worlds = new HashMap<>();
	private final Player player = new Player("Player", world("world"));
	private final CommandSender console = new CommandSender("Console");
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private boolean running = true;

	@SuppressWarnings("unchecked")
	public Server() throws Exception {
		servicesManager.register(Permission.class, permission);
		Enumeration<URL> files = getClass().getClassLoader().getResources("plugin.yml");
		while (files.hasMoreElements()) {
			Map<String, Object> description;
			try (InputStream in = files.nextElement().openStream()) {
				description = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
			plugin.init(this, (String) description.get("name"));
			// A plugin.yml with no commands section makes this null and the loop below throw,
			// whereas Bukkit accepts such a file.
			Map<String, Map<String, Object>> described = (Map<String, Map<String, Object>>) description.get("commands");
			for (Map.Entry<String, Map<String, Object>> entry : described.entrySet()) {
				commands.put(entry.getKey(), new Command(entry.getKey(), (String) entry.getValue().get("usage"), plugin));
			}
			plugins.add(plugin);
			// Only onEnable is called here; Bukkit first calls onLoad on every plug-in.
			plugin.onEnable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	// The world of that name, made when first named.
	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public void tick() {
		scheduler.tick();
	}

	public void line(String line) throws Exception {
		String[] words = line.trim().split(" +");
		World world = player.getWorld();
		switch (words[0]) {
		case "perm":
			permission.playerAdd(player, words[1]);
			break;
		case "world":
			player.setWorld(world(words[1]));
			break;
		case "hold":
			player.setItemInHand(new ItemStack(Material.valueOf(words[1])));
			break;
		case "set":
		case "show":
			int[] corners = new int[6];
			for (int i = 0; i < 6; i++) {
				corners[i] = Integer.parseInt(words[i + 1]);
			}
			for (int y = Math.max(corners[1], corners[4]); y >= Math.min(corners[1], corners[4]); y--) {
				StringBuilder layer = new StringBuilder();
				for (int x = Math.min(corners[0], corners[3]); x <= Math.max(corners[0], corners[3]); x++) {
					for (int z = Math.min(corners[2], corners[5]); z <= Math.max(corners[2], corners[5]); z++) {
						Block block = world.getBlockAt(new Location(world, x, y, z));
						if (words[0].equals("set")) {
							block.setType(Material.valueOf(words[7]));
							block.setData(words.length > 8 ? Byte.parseByte(words[8]) : 0);
						}
						layer.append(' ').append(block.getType()).append(block.getData() == 0 ? "" : ":" + block.getData());
					}
				}
				if (words[0].equals("show")) {
					System.out.println(layer.substring(1));
				}
			}
			break;
		case "left":
		case "right":
			click(words[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
					world.getBlockAt(new Location(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))));
			break;
		case "stop":
			for (JavaPlugin plugin : plugins) {
				plugin.onDisable();
			}
			running = false;
			break;
		default:
			CommandSender sender = words[0].startsWith("/") ? player : console;
			Command command = commands.get(words[0].substring(sender == player ? 1 : 0));
			if (command == null) {
				// Bukkit's reply to an unknown command differs from this line.
				System.out.println("Unknown command: " + line);
			} else if (!command.getPlugin().onCommand(sender, command, command.getLabel(), Arrays.copyOfRange(words, 1, words.length))) {
				// Bukkit replaces <command> in the usage with the label and sends each line
				// separately; here the usage goes out unchanged.
				sender.sendMessage(command.getUsage());
			}
		}
	}

	// The listeners hear the click first; then, unless one cancelled it, a lever flips and a wooden button is pressed.
	private void click(Action action, Block block) throws ReflectiveOperationException {
		PlayerInteractEvent event = new PlayerInteractEvent(player, action, block);
		pluginManager.callEvent(event);
		if (action == Action.RIGHT_CLICK_BLOCK && !event.isCancelled()) {
			if (block.getType() == Material.LEVER) {
				block.setData((byte) (block.getData() ^ 0x8));
			} else if (block.getType() == Material.WOOD_BUTTON) {
				block.setData((byte) (block.getData() | 0x8));
				// The game holds a wooden button down for 30 ticks, but here it is released after
				// 15.
				scheduler.scheduleSyncDelayedTask(null, () -> block.setData((byte) (block.getData() & ~0x8)), 15);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			try {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		reader.setDaemon(true);
		reader.start();
		for (long next = System.currentTimeMillis(); server.running; next += 50) {
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
			server.tick();
			for (String line; server.running && (line = lines.poll()) != null;) {
				try {
					server.line(line);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
