// Stand-in for the Bukkit API: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.util.Set;

public record PluginDescriptionFile(String name, String version, Set<String> commands) {
	public String getVersion() {
		return version;
	}
}
