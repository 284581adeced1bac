/*
 * Plugin entry point that loads settings, hooks up the command and the death listener, and starts
 * the timed spawns. On enable it registers the handlers, writes the default config to disk and
 * reads the spawn delay, giant names, world, coordinate bounds, giant health, skeleton count and
 * drop materials into public static fields. The spawn utility and the death listener read those
 * fields directly, so onEnable must finish before any spawn or death handling. It ends by
 * scheduling a repeating task that spawns one giant per period.
 */
package com.gmail.kukubaczek.giants;

import com.gmail.kukubaczek.giants.commands.CmdGiant;
import com.gmail.kukubaczek.giants.listeners.OnEntityDeath;
import com.gmail.kukubaczek.giants.threads.GiantSpawn;
import com.gmail.kukubaczek.giants.utils.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
{
  private static String tag = "[KukuGiants] ";
  static Main plugin;
  public static List<String> nick = new ArrayList<>();
  public static List<ItemStack> items = new ArrayList<>();
  public static World world;
  public static int taskID = 0;
  public static int maxX;
  public static int maxZ;
  public static double health;
  public static int skeletons;
  
  public void onEnable()
  {
    plugin = this;
    
    registerListeners();
    
    getCommand("gigant").setExecutor(new CmdGiant());
    // Missing keys are filled from the bundled defaults and then saved, so the reads below find a
    // value for every default key.
    plugin.getConfig().options().copyDefaults(true);
    plugin.saveConfig();
    
    // With spawn-delay 5 the timer below first fires after 5*20*60 = 6000 ticks, then every 6000
    // ticks.
    int delay = plugin.getConfig().getInt("spawn-delay");
    // spawn-delay is given in minutes, the scheduler counts ticks
    long delayTicks = delay * 20 * 60;
    
    log("Laduje konfiguracje...");
    log("spawn-delay: " + delay);
    
    log("names-of-giants:");
    for (String s : getConfig().getStringList("names-of-giants"))
    {
      // Duplicate names are kept, so a name listed twice is twice as likely to be picked at spawn
      // time.
      nick.add(s);
      log(" - " + s);
    }
    String worldName = getConfig().getString("world");
    log("world: " + worldName);
    
    maxX = getConfig().getInt("max-x");
    log("max-x: " + maxX);
    maxZ = getConfig().getInt("max-z");
    log("max-z: " + maxZ);
    
    log("giant:");
    log("  health:" + getConfig().getDouble("giant.health"));
    log("  skeletons:" + getConfig().getDouble("giant.skeletons"));
    health = getConfig().getDouble("giant.health");
    // Logged as a double above but stored as an int, since it is a loop count.
    skeletons = getConfig().getInt("giant.skeletons");
    
    log("drops-from-giants:");
    int size = getConfig().getList("drops-from-giants").size();
    for (int i = 0; i < size; i++)
    {
      // Each entry must be a string, or the cast throws; it becomes a one-item stack of the
      // material Parser returns.
      ItemStack item = new ItemStack(Parser.parseMaterial((String)getConfig().getList("drops-from-giants").get(i)), 1);
      items.add(item);
      
      log(" - " + getConfig().getList("drops-from-giants").get(i));
    }
    // Bukkit returns null when no loaded world has this name; timed spawns go to this world.
    world = Bukkit.getWorld(worldName);
    
    // The delay and the period are the same, so the first giant comes one full period after
    // enable, not at startup.
    getServer().getScheduler().runTaskTimer(this, new GiantSpawn(), delayTicks, delayTicks);
  }
  
  public void onDisable()
  {
    log("Zapisuje drop z gigantow...");
  }
  
  public void registerListeners()
  {
    PluginManager pm = getServer().getPluginManager();
    pm.registerEvents(new OnEntityDeath(), this);
  }
  
  public static int getRandom(int value)
  {
    Random random = new Random();
    // nextInt(2v) gives 0..2v-1, so the result lies in -v..v-1; with v = 1000 that is -1000..999.
    // v must be positive or nextInt throws.
    return random.nextInt(value * 2) - value;
  }
  
  public static void log(String s)
  {
    System.out.println(tag + s);
  }
}
