// Stand-in for the Bukkit API: loads plug-ins by their plugin.yml and calls their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}

	final List<Handler> handlers = new ArrayList<>();
	public final Map<JavaPlugin, File> plugins = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/**
	 * Handlers run in the order they were registered, since this stub ignores the EventHandler
	 * priority and ignoreCancelled settings that Bukkit honours.
	 */
	public void callEvent(Event event) {
		for (Handler handler : List.copyOf(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					Server.LOG.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to "
							+ handler.plugin.getDescription().name(), e.getCause());
				}
			}
		}
	}

	// Each plug-in gets a class loader of its own, which looks in the plug-in's own classes first.
	@SuppressWarnings("unchecked")
	public void load(File file) {
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader()) {
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					synchronized (getClassLoadingLock(name)) {
						Class<?> found = findLoadedClass(name);
						try {
							return found != null ? found : findClass(name);
						} catch (ClassNotFoundException e) {
							return super.loadClass(name, resolve);
						}
					}
				}
			};
			Map<String, Object> yml;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				yml = new Yaml().load(in);
			}
			PluginDescriptionFile description = new PluginDescriptionFile((String) yml.get("name"),
					String.valueOf(yml.get("version")), ((Map<String, Object>) yml.get("commands")).keySet());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
			plugin.init(description, new File(Bukkit.getServer().folder, "plugins/" + description.name()), loader);
			plugins.put(plugin, file);
			Server.LOG.info("Enabling " + description.name() + " v" + description.version());
			// The plug-in is enabled straight after loading, whereas Bukkit loads and enables as
			// separate steps.
			plugin.onEnable();
		} catch (Exception e) {
			Server.LOG.log(Level.SEVERE, "Could not load " + file, e);
		}
	}

	public void disable(JavaPlugin plugin) {
		// Unlike Bukkit, which calls onDisable first, this stub removes the plug-in's handlers and
		// tasks before onDisable runs.
		plugins.remove(plugin);
		handlers.removeIf(handler -> handler.plugin == plugin);
		Bukkit.getScheduler().cancelTasks(plugin);
		try {
			plugin.onDisable();
		} catch (RuntimeException e) {
			Server.LOG.log(Level.SEVERE, "Error disabling " + plugin.getDescription().name(), e);
		}
	}
}
