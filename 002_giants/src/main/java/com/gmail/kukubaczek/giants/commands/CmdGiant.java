/*
 * Handles the gigant command: checks the spawn permission, then runs the spawn or here subcommand.
 * Without a location, spawn picks random coordinates in the configured world. here uses the
 * sender's location and only works for players. An optional second argument sets the giant's name,
 * or a configured name is drawn at random. Every path returns true, so Bukkit never adds its own
 * usage text.
 */
package com.gmail.kukubaczek.giants.commands;

import com.gmail.kukubaczek.giants.utils.UtilSpawn;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdGiant
  implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // The permission check runs first, so even the help text needs the permission.
    if (!sender.hasPermission("KukuGiants.spawn"))
    {
      sender.sendMessage("§8[§3KukuGiants§8] §cNie masz uprawnien! §8(§6KukuGiants.spawn§8)");
      return true;
    }
    if (args.length == 0)
    {
      sender.sendMessage(getMsg());
      return true;
    }
    if (args[0].equalsIgnoreCase("spawn"))
    {
      sender.sendMessage("§8[§3KukuGiants§8] §7Gigant zostal §azespawniony§7!");
      // Only exactly two arguments take args[1] as the name; three or more fall back to a random
      // name. The confirmation is sent before the spawn runs.
      if (args.length == 2)
      {
        UtilSpawn.spawnGiant(args[1], null);
        return true;
      }
      UtilSpawn.spawnGiant(null, null);
      
      return true;
    }
    if (args[0].equalsIgnoreCase("here"))
    {
      // A console sender has no location, so here is refused for it.
      if (!(sender instanceof Player))
      {
        sender.sendMessage("§8[§3KukuGiants§8] §cTa subkomende moze wykonac tylko gracz!");
        return true;
      }
      Player p = (Player)sender;
      
      sender.sendMessage("§8[§3KukuGiants§8] §eGigant zostal zespawniony w miejscu w ktorym stoisz!");
      if (args.length == 2)
      {
        UtilSpawn.spawnGiant(args[1], p.getLocation());
        return true;
      }
      UtilSpawn.spawnGiant(null, p.getLocation());
      
      return true;
    }
    // Any unknown subcommand shows the same help as no arguments.
    sender.sendMessage(getMsg());
    return true;
  }
  
  public String getMsg()
  {
    return "§8§m-------- §a§lKukuGiants §8§m--------\n§8»  §b/gigant spawn [nick]\n§8»  §b/gigant here [nick]";
  }
}
