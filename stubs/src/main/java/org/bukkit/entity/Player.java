// Stand-in for the Bukkit API: a player on the server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {
	final String name;
	public boolean op, allowFlight, whitelisted;
	public int foodLevel = 20, heldSlot;
	public final Set<String> permissions = new HashSet<>();
	final Inventory inventory = new Inventory(36, "Inventory");
	Inventory open;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node.toLowerCase());
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	/**
	 * Returns the opened Inventory or null, unlike Bukkit, which returns an InventoryView and
	 * never null.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void closeInventory() {
		open = null;
	}

	public boolean isWhitelisted() {
		return whitelisted;
	}

	/**
	 * Removes the player at once, without Bukkit's kick and quit events.
	 */
	public void kickPlayer(String reason) {
		Bukkit.getServer().players.remove(this);
		getWorld().entities.remove(this);
		System.out.println(name + " was kicked: " + reason);
	}
}
