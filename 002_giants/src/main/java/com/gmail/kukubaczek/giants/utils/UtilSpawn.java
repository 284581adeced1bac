/*
 * Spawns one giant with its escort and announces it; the command and the timer both call it. A
 * null name draws one from the configured names, and a null location picks random x and z within
 * the configured bounds at height 100 in the configured world. The chunk is loaded first. The
 * giant gets the configured health and a visible red name and is set on fire. Lightning strikes,
 * the configured number of wither skeletons spawns at the same point, and the coordinates are
 * broadcast.
 */
package com.gmail.kukubaczek.giants.utils;

import com.gmail.kukubaczek.giants.Main;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class UtilSpawn
{
  public static void spawnGiant(String name, Location loc)
  {
    if (name == null)
    {
      Random rn = new Random();
      // The name list must be non-empty, or nextInt(0) throws.
      name = Main.nick.get(rn.nextInt(Main.nick.size()));
    }
    int x;
    int z;
   
    if (loc == null)
    {
      // With max-x 500, x falls in -500..499. The height is fixed at 100, so the giant may spawn
      // in the air.
      x = Main.getRandom(Main.maxX);
      z = Main.getRandom(Main.maxZ);
      loc = new Location(Main.world, x, 100.0D, z);
    }
    else
    {
      x = loc.getBlockX();
      z = loc.getBlockZ();
    }
    // The configured world must be loaded, since its World object supplies the chunk and the
    // spawn.
    loc.getWorld().loadChunk(loc.getChunk());
    
    LivingEntity giant = (LivingEntity)loc.getWorld().spawnEntity(loc, EntityType.GIANT);
    // Max health is raised before health is set, because Bukkit rejects a health above the current
    // maximum.
    giant.setMaxHealth(Main.health);
    giant.setCustomName("§c" + name);
    giant.setCustomNameVisible(true);
    giant.setHealth(Main.health);
    // 100 ticks keeps it burning for about five seconds.
    giant.setFireTicks(100);
    
    loc.getWorld().strikeLightning(loc);
    for (int i = 0; i < Main.skeletons; i++)
    {
      Skeleton skeleton = (Skeleton)loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
      skeleton.setSkeletonType(Skeleton.SkeletonType.WITHER);
      skeleton.setMaxHealth(50.0D);
      skeleton.setHealth(50.0D);
      // 600 ticks lasts 30 seconds; amplifier 2 is Strength level III.
      skeleton.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 600, 2));
    }
    Bukkit.broadcastMessage("§8[§b§lKukuGiants§8] §8» §7Gigant o nicku §a" + name + " §7zespawnil sie na koordach x: §b" + x + "§7, z: §b" + z + "§7!");
  }
}
