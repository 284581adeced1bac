// Stand-in for the Bukkit API: items held by slot.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	public final String title;
	final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Unlike Bukkit, this stub never merges into matching stacks, and an item that finds no empty
	 * slot is dropped rather than returned.
	 */
	public void addItem(ItemStack... added) {
		for (ItemStack item : added) {
			int free = Arrays.asList(items).indexOf(null);
			if (free >= 0) {
				items[free] = item;
			}
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
