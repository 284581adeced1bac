// Stand-in for the Bukkit API and a Minecraft server: one world, its players and plug-ins, all in memory.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public static final Logger LOG = Logger.getLogger("Minecraft");

	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(System.out);
				}
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	public final File folder;
	public final World world = new World("world");
	public final List<Player> players = new ArrayList<>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	boolean whitelist;
	public boolean stopped;
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[to console] " + message);
		}

		public boolean hasPermission(String node) {
			return true;
		}
	};

	public Server(File folder) {
		this.folder = folder;
		// In this stub each new Server replaces the static one, unlike Bukkit, whose setServer
		// refuses a second server.
		Bukkit.server = this;
	}

	public World getWorld(String name) {
		return world.name.equals(name) ? world : null;
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public void join(String name, boolean op) {
		Player player = new Player(name, new Location(world, 0, 64, 0));
		player.op = op;
		players.add(player);
		world.entities.add(player);
		broadcastMessage(name + " joined the game");
	}

	public boolean hasWhitelist() {
		return whitelist;
	}

	public void setWhitelist(boolean on) {
		whitelist = on;
	}

	/**
	 * Prints one line and returns nothing, unlike Bukkit, whose broadcastMessage sends the message
	 * to the recipients and returns their count.
	 */
	public void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (JavaPlugin plugin : pluginManager.plugins.keySet()) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				try {
					command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					LOG.log(Level.SEVERE, "Unhandled exception executing /" + line, e);
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public void reload() {
		List<File> files = new ArrayList<>(pluginManager.plugins.values());
		disableAll();
		files.forEach(pluginManager::load);
	}

	public void shutdown() {
		disableAll();
		stopped = true;
	}

	void disableAll() {
		new ArrayList<>(pluginManager.plugins.keySet()).forEach(pluginManager::disable);
	}
}
