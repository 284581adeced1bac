// Stand-in for the Bukkit API: a plug-in's main class, set up by the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements CommandExecutor {
	PluginDescriptionFile description;
	File dataFolder;
	URLClassLoader loader;
	FileConfiguration config;
	final Map<String, Command> commands = new HashMap<>();

	public final void init(PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		description.commands().forEach(name -> commands.put(name.toLowerCase(), new Command(name, this)));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * Unlike Bukkit, no "plugin:command" prefixed form is tried, and an undeclared name gives
	 * null.
	 */
	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"), loader.findResource("config.yml"));
		}
		return config;
	}

	/**
	 * A failed write throws here, whereas Bukkit only logs it.
	 */
	public void saveConfig() {
		try {
			getConfig().save();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
