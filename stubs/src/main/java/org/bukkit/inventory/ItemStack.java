// Stand-in for the Bukkit API: its meta is copied on the way in and out.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	final int amount;
	final short data;
	ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/**
	 * Unlike Bukkit, which clears the meta on null and returns whether it was applied, this stub
	 * throws on null.
	 */
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	public String toString() {
		return type + ":" + data + " x" + amount + (meta == null ? "" : " " + meta.getDisplayName() + " " + meta.getLore());
	}
}
