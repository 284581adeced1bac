// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Carries no slot, click type or view, unlike Bukkit's event.
 */
public class InventoryClickEvent extends Event {
	final Player who;
	final Inventory inventory;
	final ItemStack current;

	public InventoryClickEvent(Player who, Inventory inventory, ItemStack current) {
		this.who = who;
		this.inventory = inventory;
		this.current = current;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
