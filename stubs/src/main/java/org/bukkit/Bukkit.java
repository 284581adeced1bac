// Stand-in for the Bukkit API: static calls on the running server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * This stub ignores the holder, unlike Bukkit, whose inventory keeps it.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static boolean hasWhitelist() {
		return server.hasWhitelist();
	}

	public static void setWhitelist(boolean on) {
		server.setWhitelist(on);
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static void reload() {
		server.reload();
	}

	public static void shutdown() {
		server.shutdown();
	}
}
