/*
 * Tests the giants plug-in end to end through console lines. start builds a server in a temporary
 * folder, loads the plug-in from target/classes, joins an operator named admin and records where
 * config.yml is expected. Several tests rewrite that file and call server.reload, which disables
 * the plug-in and loads it again so that it reads the new file. Spawned mobs are read from
 * world.entities, where the admin, who joined first, sits at index 0.
 */
package com.gmail.kukubaczek.giants;

import static org.junit.Assert.*;

import com.gmail.kukubaczek.giants.utils.Parser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

// Each job runs as typed at the stand-in server's console, with KukuGiants loaded from its built classes.
public class MainTest
{
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();
  final ByteArrayOutputStream out = new ByteArrayOutputStream();
  final PrintStream stdout = System.out;
  Server server;
  World world;
  Console console;
  Path config;
  
  @Before
  public void start()
  {
    System.setOut(new PrintStream(out, true));
    server = new Server(dir.getRoot());
    world = server.world;
    server.getPluginManager().load(new File("target/classes"));
    console = new Console(server);
    console.run("join admin op");
    // The enable test reads this file, and other tests overwrite it before reloading.
    config = dir.getRoot().toPath().resolve("plugins/KukuGiants/config.yml");
  }
  
  @After
  public void restore()
  {
    System.setOut(stdout);
  }
  
  String run(String... lines)
  {
    out.reset();
    for (String line : lines)
    {
      console.run(line);
    }
    return out.toString();
  }
  
  /**
   * Returns the entity at an index and fails unless it is a giant. Each giant is followed by three
   * skeletons, so the first giant sits at 1 and the next at 5; once the first giant dies and
   * leaves the list, the next one sits at 4.
   */
  LivingEntity giant(int number)
  {
    LivingEntity giant = world.entities.get(number);
    assertEquals(EntityType.GIANT, giant.type);
    return giant;
  }
  
  @Test
  public void enableSavesTheDefaultsLogsThemAndTheNextStartUsesTheSavedFile() throws IOException
  {
    String log = out.toString();
    // The enable log lists the defaults line by line, so the expected text fixes both the key
    // order and the list format.
    assertTrue(log.contains("[KukuGiants] spawn-delay: 5\n[KukuGiants] names-of-giants:\n[KukuGiants]  - Goliat\n"));
    assertTrue(log.contains("[KukuGiants] world: world\n[KukuGiants] max-x: 500\n[KukuGiants] max-z: 500\n"));
    assertTrue(log.contains("[KukuGiants] drops-from-giants:\n[KukuGiants]  - diamond_sword\n"));
    // Defaults are copied into the file on enable, including the nested giant keys that the log
    // checks above don't cover.
    String saved = Files.readString(config);
    assertTrue(saved.contains("giant:\n  health: 100.0\n  skeletons: 3\n"));
    // A spawn-delay of 1 means 1200 ticks, where the default of 5 means 6000: after 1199 ticks
    // only the admin exists, and the next tick spawns the giant.
    Files.writeString(config, saved.replace("spawn-delay: 5", "spawn-delay: 1"));
    server.reload();
    assertTrue(out.toString().contains("Zapisuje drop z gigantow...") && out.toString().contains("spawn-delay: 1\n"));
    run("tick 1199");
    assertEquals(1, world.entities.size());
    run("tick 1");
    giant(1);
  }
  
  @Test
  public void timerSpawnsANamedGiantWithWitherSkeletons()
  {
    // With the default delay, tick 5999 spawns nothing and tick 6000 spawns the giant.
    run("tick 5999");
    assertEquals(1, world.entities.size());
    String printed = run("tick 1");
    LivingEntity giant = giant(1);
    // The name is random, so any of the three accepted names passes.
    assertTrue(List.of("§cGoliat", "§cTytan", "§cKolos").contains(giant.customName) && giant.customNameVisible);
    assertEquals(100, giant.maxHealth, 0);
    assertEquals(100, giant.health, 0);
    assertEquals(100, giant.fireTicks);
    Location at = giant.location;
    // The giant spawns within the default max-x and max-z of 500 on each axis, at height 100.
    assertTrue(Math.abs(at.x()) <= 500 && Math.abs(at.z()) <= 500 && at.y() == 100);
    assertEquals(List.of(at), world.lightning);
    // The coordinates are printed floored, as getBlockX and getBlockZ compute them; for example, x
    // 12.7 prints as 12 and z -3.2 as -4.
    assertTrue(printed.contains("na koordach x: §b" + at.getBlockX() + "§7, z: §b" + at.getBlockZ() + "§7!"));
    // The three skeletons follow the giant at indices 2 to 4; the last one is checked for wither
    // type, 50 health and an INCREASE_DAMAGE effect of 600 ticks at amplifier 2.
    assertEquals(5, world.entities.size());
    Skeleton skeleton = (Skeleton) world.entities.get(4);
    assertEquals(Skeleton.SkeletonType.WITHER, skeleton.skeletonType);
    assertEquals(50, skeleton.health, 0);
    assertEquals(List.of(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 600, 2)), skeleton.effects);
  }
  
  @Test
  public void gigantGivesHelpAndRefusesSendersWithoutPermission()
  {
    // Both a missing and an unknown subcommand print the help.
    assertTrue(run("gigant").contains("§b/gigant spawn [nick]\n§8»  §b/gigant here [nick]"));
    assertTrue(run("gigant hop").contains("§b/gigant spawn [nick]"));
    // The entity count of 2, admin and user, shows that the refused spawn created nothing.
    assertTrue(run("join user", "as user gigant spawn").contains("§cNie masz uprawnien! §8(§6KukuGiants.spawn§8)"));
    assertEquals(2, world.entities.size());
  }
  
  @Test
  public void spawnTakesTheNickOrARandomName()
  {
    // The console may spawn because its sender grants every permission, and the nickname becomes
    // the giant's red custom name.
    assertTrue(run("gigant spawn Bob").contains("[to console] §8[§3KukuGiants§8] §7Gigant zostal §azespawniony§7!"));
    assertEquals("§cBob", giant(1).customName);
    run("as admin gigant spawn");
    assertTrue(List.of("§cGoliat", "§cTytan", "§cKolos").contains(giant(5).customName));
  }
  
  @Test
  public void hereSpawnsWhereThePlayerStandsAndRefusesTheConsole() throws IOException
  {
    // here needs a player's position, so the console is refused; the admin's giant stands where
    // players join, at 0, 64, 0.
    assertTrue(run("gigant here").contains("§cTa subkomende moze wykonac tylko gracz!"));
    run("as admin gigant here Bob");
    assertEquals("§cBob", giant(1).customName);
    assertEquals(new Location(world, 0, 64, 0), giant(1).location);
    // With world set to nether, which getWorld does not know, the giant Al at index 5 must still
    // spawn and drop its item at the admin's position.
    Files.writeString(config, "world: nether\n");
    server.reload();
    run("as admin gigant here Al", "kill admin 5");
    assertEquals(new Location(world, 0, 64, 0), world.drops.get(0).location());
  }
  
  @Test
  public void killedGiantDropsAConfiguredItemAndNamesTheKiller() throws IOException
  {
    // Only the drop list is written, so every other key falls back to the defaults; the mixed-case
    // material name must still parse.
    Files.writeString(config, "drops-from-giants:\n- Diamond_Sword\n");
    server.reload();
    run("gigant spawn Bob");
    Location at = giant(1).location;
    // kill admin 1 credits admin with the giant at index 1, and the message names the killer and
    // the material in readable form.
    assertTrue(run("kill admin 1").contains("[broadcast] §8[§b§lKukuGiants§8] §8» §7Gigant o nicku §b§cBob §7zostal zabity "
        + "przez §badmin§7! Wylecialo z niego: §aDiamond sword§7!"));
    assertEquals(Material.DIAMOND_SWORD, world.drops.get(0).item().getType());
    assertEquals(at, world.drops.get(0).location());
    run("gigant spawn Al");
    out.reset();
    // Dying through setHealth(0), with no killer, must still announce the drop, but without a
    // killer's name.
    giant(4).setHealth(0);
    assertTrue(out.toString().contains("§cAl §7zostal zabity§7! Wylecialo z niego: §aDiamond sword§7!"));
  }
  
  @Test
  public void parserReadsAMaterialInAnyCaseAndRefusesOtherNames()
  {
    // The name is upper-cased first, so any case works; a name that is no Material makes
    // Enum.valueOf throw IllegalArgumentException.
    assertEquals(Material.GOLDEN_APPLE, Parser.parseMaterial("golden_Apple"));
    assertThrows(IllegalArgumentException.class, () -> Parser.parseMaterial("Goliat"));
  }
}
