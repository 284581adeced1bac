/*
 * On the death of any giant, whether or not this plugin spawned it, drops one random item from the
 * configured drop list where it died. It then broadcasts the giant's custom name, the killing
 * player if there is one, and a readable name for the drop.
 */
package com.gmail.kukubaczek.giants.listeners;

import com.gmail.kukubaczek.giants.Main;

import java.util.Random;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class OnEntityDeath
  implements Listener
{
  @EventHandler
  public void onDeath(EntityDeathEvent e)
  {
    if (e.getEntityType().equals(EntityType.GIANT))
    {
      Location l = e.getEntity().getLocation();
      Random rn = new Random();
      // The drop list must be non-empty, since nextInt(0) throws.
      ItemStack item = Main.items.get(rn.nextInt(Main.items.size()));
      
      // Turns DIAMOND_SWORD into diamond_sword, then Diamond_sword, since capitalizeFully splits
      // only on whitespace, and finally Diamond sword.
      String name = item.getType().toString();
      name = name.toLowerCase();
      name = WordUtils.capitalizeFully(name);
      name = name.replace("_", " ");
      
      l.getWorld().dropItemNaturally(l, item);
      // getKiller is null when no player made the kill, and then the killer part is left out.
      Bukkit.broadcastMessage("§8[§b§lKukuGiants§8] §8» §7Gigant o nicku §b" + e.getEntity().getCustomName() + " §7zostal zabity" + (e.getEntity().getKiller() == null ? "" : " przez §b" + e.getEntity().getKiller().getName()) + "§7! Wylecialo z niego: §a" + name + "§7!");
    }
  }
}
