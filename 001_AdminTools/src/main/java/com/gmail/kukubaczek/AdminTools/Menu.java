/*
 * Server-administration plugin that shows operators a two-page chest menu and carries out the
 * action of whichever item is clicked. onCommand fills the shared static menuInventory with the
 * page 1 or page 2 items and opens it. onInventoryClick identifies the clicked item by material
 * and then by display name. Several of its actions re-run the command through dispatchCommand to
 * redraw the page. The volatile chat flag is written by menu clicks and read both when the chat
 * item is built and by PlayerChat, which cancels messages while the flag is false. onEnable
 * creates both inventories, so it must run before any command or click handler touches them.
 */
package com.gmail.kukubaczek.AdminTools;

import java.util.Arrays;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin main class and its event listener; onEnable registers this same
 * instance, so every handler reads and writes the same chat flag.
 */
public class Menu extends JavaPlugin implements Listener {

	/**
	 * A single 54-slot inventory (six rows of nine) shared by every player; both pages are drawn
	 * into it, so redrawing changes what every open viewer sees.
	 */
	public static Inventory menuInventory;

	public static Inventory armour;

	/**
	 * Whether ordinary players may chat; volatile because PlayerChat runs on the asynchronous chat
	 * thread while clicks change the flag on the main thread. Starts true on each enable.
	 */
	volatile boolean chat = true;

	public static final Logger log = Logger.getLogger("Minecraft");

	public void onEnable() {
		log.info("#########################");
		log.info("#                       #");
		log.info("#       AdminTools      #");
		log.info("#          "
				+ this.getDescription().getVersion()
				+ "          #");
		log.info("#     by exampledev     #");
		log.info("#                       #");
		log.info("#########################");

		// Both inventories have a null holder, so they belong to no block or entity and exist only
		// as menus; the title is what players see above the slots.
		menuInventory = Bukkit.createInventory(null, 54, ""
				+ ChatColor.AQUA + ChatColor.BOLD + "AdminTools"
		);
		armour = Bukkit.createInventory(null, 9, "ArmourInv"
		);

		// Registers this instance for the four @EventHandler methods below; without it, menu
		// clicks would not be cancelled and items could be taken out.
		getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {
		log.info("[WelcomeBar] Disabled!");
	}

	/**
	 * Handles /smartadmin for players with smartadmin.openinv. With no arguments it draws and
	 * opens page 1. With page2 it draws page 1 and then overwrites it with page 2 without opening.
	 * Any other arguments only redraw page 1. Always returns true, so Bukkit never prints usage
	 * text, even for non-players or senders without permission.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("smartadmin")) {
			if ((sender instanceof Player)
					&& (sender.hasPermission("smartadmin.openinv"))) {
				ItemStack chat = new ItemStack(Material.PAPER, 1);
				ItemMeta chatMeta = chat.getItemMeta();

				// The chat status item reflects the flag at the moment the menu is drawn; the
				// on/off buttons do not redraw it, so it updates only when the command runs again.
				if (this.chat) {
					chatMeta.setDisplayName(ChatColor.YELLOW + "Chat");

					chatMeta.setLore(Arrays.asList(new String[]{ChatColor.DARK_PURPLE
							+ "Status: " + ChatColor.GREEN + "ON!"
					}));
				} else {
					chatMeta.setDisplayName(ChatColor.YELLOW + "Chat");

					chatMeta.setLore(Arrays.asList(new String[]{ChatColor.DARK_PURPLE
							+ "Status: " + ChatColor.RED + "OFF!"
					}));
				}

				// The short data value selects the dye variant; the three chat dyes and two
				// weather dyes share one material, so the click handler tells them apart only by
				// display name.
				ItemStack chaton = new ItemStack(Material.INK_SACK, 1,
						(short) 10);
				ItemMeta chatonMeta = chat.getItemMeta();

				chatonMeta.setDisplayName(ChatColor.GREEN + "Turn on!");
				chatonMeta.setLore(Arrays.asList(new String[]{ChatColor.DARK_PURPLE
						+ "Turn on chat"
				}));

				ItemStack chatoff = new ItemStack(Material.INK_SACK, 1,
						(short) 1);
				ItemMeta chatoffMeta = chatoff.getItemMeta();

				chatoffMeta.setDisplayName(ChatColor.RED + "Turn off!");
				chatoffMeta.setLore(Arrays.asList(new String[]{ChatColor.DARK_PURPLE
						+ "Turn off chat"
				}));

				ItemStack chatclear = new ItemStack(Material.INK_SACK, 1,
						(short) 8);
				ItemMeta chatclearMeta = chatclear.getItemMeta();

				chatclearMeta.setDisplayName("§6Clean!");
				chatclearMeta.setLore(Arrays.asList(new String[]{"Clean the chat"
				}));

				ItemStack menuoff = new ItemStack(Material.REDSTONE_LAMP_OFF, 1);
				ItemMeta menuoffMeta = menuoff.getItemMeta();

				menuoffMeta.setDisplayName("§aTurn off this menu");
				menuoffMeta.setLore(Arrays.asList(new String[]{"Hide this menu"
				}));

				ItemStack reload = new ItemStack(Material.RAILS, 1);
				ItemMeta reloadMeta = reload.getItemMeta();

				reloadMeta.setDisplayName("§aReload the server");
				reloadMeta.setLore(Arrays.asList(new String[]{"Reload this server"
				}));

				ItemStack stop = new ItemStack(Material.BEDROCK, 1);
				ItemMeta stopMeta = stop.getItemMeta();

				stopMeta.setDisplayName("§aStop server");
				stopMeta.setLore(Arrays.asList(new String[]{"Stop the server"
				}));

				ItemStack kickall = new ItemStack(Material.REDSTONE_BLOCK, 1);
				ItemMeta kickallMeta = kickall.getItemMeta();

				kickallMeta.setDisplayName("§aKick all");
				kickallMeta.setLore(Arrays.asList(new String[] {
						"Kick all players", "from the server"
				}));

				ItemStack day = new ItemStack(Material.DOUBLE_PLANT, 1);
				ItemMeta dayMeta = day.getItemMeta();

				dayMeta.setDisplayName("§eDay");
				dayMeta.setLore(Arrays.asList(new String[]{"Set time to day"
				}));

				ItemStack night = new ItemStack(Material.ENDER_PEARL, 1);
				ItemMeta nightMeta = night.getItemMeta();

				nightMeta.setDisplayName("§7Night");
				nightMeta.setLore(Arrays.asList(new String[]{"Set time to night"
				}));

				ItemStack sunny = new ItemStack(Material.INK_SACK, 1,
						(short) 12);
				ItemMeta sunnyMeta = sunny.getItemMeta();

				sunnyMeta.setDisplayName("§eSunny");
				sunnyMeta.setLore(Arrays.asList(new String[]{"Set the weather to sunny"
				}));

				ItemStack rain = new ItemStack(Material.INK_SACK, 1, (short) 6);
				ItemMeta rainMeta = rain.getItemMeta();

				rainMeta.setDisplayName("§7Rain");
				rainMeta.setLore(Arrays.asList(new String[]{"Set the wether to rainy"
				}));

				// Both whitelist items carry the same status lore, taken from
				// Bukkit.hasWhitelist() when the page is drawn; clicking either one re-runs the
				// command with page1 so the status is redrawn.
				ItemStack whitelistaOn = new ItemStack(Material.WOOL, 1);
				ItemMeta whitelistaOnMeta = rain.getItemMeta();

				whitelistaOnMeta.setDisplayName("§aTurn on whitelist");

				ItemStack whitelistaOff = new ItemStack(Material.WOOL, 1,
						(short) 14);
				ItemMeta whitelistaOffMeta = rain.getItemMeta();

				whitelistaOffMeta.setDisplayName("§cTurn off whitelist");

				if (Bukkit.hasWhitelist()) {
					whitelistaOnMeta.setLore(Arrays.asList(new String[]{"Status: "
							+ ChatColor.GREEN + "ON!"
					}));

					whitelistaOffMeta.setLore(Arrays.asList(new String[]{"Status: "
							+ ChatColor.GREEN + "ON!"
					}));
				} else {
					whitelistaOnMeta.setLore(Arrays.asList(new String[]{"Status: "
							+ ChatColor.RED + "OFF"
					}));

					whitelistaOffMeta.setLore(Arrays.asList(new String[]{"Status: "
							+ ChatColor.RED + "OFF"
					}));
				}

				ItemStack kill = new ItemStack(Material.IRON_SWORD, 1);
				ItemMeta killMeta = kill.getItemMeta();

				killMeta.setDisplayName("§bMobKill");
				killMeta.setLore(Arrays.asList(new String[]{"Kill all entities"
				}));

				// A stack size of 2 shows as a count on the slot.
				ItemStack nextPage = new ItemStack(Material.NETHER_STAR, 2);
				ItemMeta nextPageMeta = nextPage.getItemMeta();

				nextPageMeta.setDisplayName("§bNext Page §a[2]");
				nextPageMeta.setLore(Arrays.asList(new String[] {
						"§aPage §6[§51§e/§52§6]", "    --->"
				}));

				// Edited metas take effect on their items only once setItemMeta is called here, so
				// this block must stay before the setItem calls below.
				chat.setItemMeta(chatMeta);
				chaton.setItemMeta(chatonMeta);
				chatoff.setItemMeta(chatoffMeta);
				chatclear.setItemMeta(chatclearMeta);
				menuoff.setItemMeta(menuoffMeta);
				reload.setItemMeta(reloadMeta);
				stop.setItemMeta(stopMeta);
				kickall.setItemMeta(kickallMeta);
				day.setItemMeta(dayMeta);
				night.setItemMeta(nightMeta);
				sunny.setItemMeta(sunnyMeta);
				rain.setItemMeta(rainMeta);
				kill.setItemMeta(killMeta);
				nextPage.setItemMeta(nextPageMeta);
				whitelistaOn.setItemMeta(whitelistaOnMeta);
				whitelistaOff.setItemMeta(whitelistaOffMeta);

				// Clearing first removes leftovers from page 2, such as the previous-page star in
				// slot 45, which page 1 never overwrites.
				menuInventory.clear();

				// A slot number is row * 9 + column: 10 is row 1, column 1, and 49 is the centre
				// of the bottom row. The items form columns at 1, 3, 5 and 7.
				menuInventory.setItem(10, chat);
				menuInventory.setItem(12, whitelistaOn);
				menuInventory.setItem(14, day);
				menuInventory.setItem(16, reload);

				menuInventory.setItem(19, chaton);
				menuInventory.setItem(21, whitelistaOff);
				menuInventory.setItem(23, night);
				menuInventory.setItem(25, kill);

				menuInventory.setItem(28, chatoff);
				menuInventory.setItem(32, sunny);
				menuInventory.setItem(34, kickall);

				menuInventory.setItem(37, chatclear);
				menuInventory.setItem(41, rain);
				menuInventory.setItem(43, stop);

				menuInventory.setItem(49, menuoff);
				menuInventory.setItem(53, nextPage);

				// Only the bare command opens the menu; page1 and page2 arrive from clicks while
				// the menu is already open, so refilling the shared inventory updates the view.
				if (args.length == 0) {
					((Player) sender).openInventory(menuInventory);
				}
			}
			// Runs after the page 1 block above, which has already cleared and filled the
			// inventory; this block clears it again and lays out page 2 without opening anything.
			if ((sender instanceof Player)
					&& (sender.hasPermission("smartadmin.openinv"))
					&& (args.length == 1) && (args[0].equalsIgnoreCase("page2"))) {
				ItemStack previousPage = new ItemStack(Material.NETHER_STAR, 1);

				// One meta object is reused for every page 2 item; each setItemMeta call comes
				// before the name and lore are overwritten for the next item, so moving a
				// setItemMeta call later would give that item another item's name.
				ItemMeta Meta = previousPage.getItemMeta();

				Meta.setDisplayName("§bPrevious page §a[1]");
				Meta.setLore(Arrays.asList(new String[] {
						"§aPage §6[§52§e/§52§6]", "    --->"
				}));

				previousPage.setItemMeta(Meta);

				ItemStack flyOn = new ItemStack(Material.FEATHER, 1);

				// The fly item's name depends on the sender's own flight flag, and the click
				// handler picks its action by that name, so clicking the item flips the current
				// state.
				if (((Player) sender).getAllowFlight()) {
					Meta.setDisplayName("§cTurn off fly");
					Meta.setLore(Arrays.asList(new String[]{"Status: "
							+ ChatColor.GREEN + "ON", "Stop flying!"
					}));
				} else {
					Meta.setDisplayName("§aTurn on fly");
					Meta.setLore(Arrays.asList(new String[]{"Status: "
							+ ChatColor.RED + "OFF", "Fly!"
					}));
				}
				flyOn.setItemMeta(Meta);

				ItemStack clearinv = new ItemStack(Material.LAVA_BUCKET, 1);

				Meta.setDisplayName("§bClearInventory");
				Meta.setLore(Arrays.asList(new String[]{"Clear your inventory"
				}));

				clearinv.setItemMeta(Meta);

				ItemStack menuoff = new ItemStack(Material.REDSTONE_LAMP_OFF, 2);

				Meta.setDisplayName("§aTurn off this menu");
				Meta.setLore(Arrays.asList(new String[]{"Hide this menu"
				}));

				menuoff.setItemMeta(Meta);

				ItemStack heal = new ItemStack(Material.REDSTONE, 1);

				Meta.setDisplayName("§aHeal!");
				Meta.setLore(Arrays.asList(new String[] {
						"Regeneration:", "health,", "foood,", "and fire tick!"
				}));

				heal.setItemMeta(Meta);

				ItemStack invopen = new ItemStack(Material.STICK, 1);

				Meta.setDisplayName("§aALPHA");
				Meta.setLore(Arrays.asList(new String[]{"ALPHA"
				}));

				invopen.setItemMeta(Meta);

				ItemStack opener = new ItemStack(Material.DIAMOND, 1);

				Meta.setDisplayName("§bSmartAdmin");
				Meta.setLore(Arrays.asList(new String[]{"This menu opener!"
				}));

				opener.setItemMeta(Meta);

				ItemStack kompas = new ItemStack(Material.COMPASS, 1);

				Meta.setDisplayName("§bCompass");
				Meta.setLore(Arrays.asList(new String[] {
						"Compass to teleportation", ChatColor.DARK_RED
								+ "WORLD EDIT NEEDED!"
				}));

				kompas.setItemMeta(Meta);

				ItemStack siekierka = new ItemStack(Material.WOOD_AXE, 1);

				Meta.setDisplayName("§bWand");
				Meta.setLore(Arrays.asList(new String[] { "To edit terrain",
						ChatColor.DARK_RED + "WORLD EDIT NEEDED!"
				}));
				siekierka.setItemMeta(Meta);

				menuInventory.clear();

				menuInventory.setItem(10, flyOn);

				menuInventory.setItem(12, invopen);

				menuInventory.setItem(19, heal);

				menuInventory.setItem(21, kompas);

				menuInventory.setItem(28, clearinv);

				menuInventory.setItem(30, siekierka);

				menuInventory.setItem(39, opener);

				// Slot 45 is the bottom-left corner, and 49 is the bottom-row centre, the same
				// menu-off slot used on page 1.
				menuInventory.setItem(45, previousPage);

				menuInventory.setItem(49, menuoff);
			}
		}
		return true;
	}

	/**
	 * Runs for every inventory click on the server, but acts only when the top inventory is the
	 * shared menu and the clicker has the AdminTools permission or is op; clicks by anyone else
	 * are left uncancelled.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();
		Inventory inventory = event.getInventory();

		if (((player.hasPermission("AdminTools")) || (player.isOp()))
				&& (inventory.equals(menuInventory))) {
			// Cancelling before any check keeps every item in place, including clicks on empty
			// slots and in the player's own inventory below, which belong to the same view.
			event.setCancelled(true);
			// Clicks outside the inventory window have no item
			if (clicked == null) {
				return;
			}
			// Dispatch is by material first; where several menu items share a material, such as
			// INK_SACK, the display name decides.
			if (clicked.getType() == Material.PAPER) {
				if (this.chat) {
					player.sendMessage(ChatColor.GREEN + "Chat is enabled!");
				} else {
					player.sendMessage(ChatColor.RED + "Chat is disabled");
				}
			} else if (clicked.getType() == Material.INK_SACK) {
				// Names include the § colour codes set when the item was built; for example,
				// ChatColor.GREEN + "Turn on!" is the string "§aTurn on!".
				if ("§aTurn on!".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					// Enabling chat that is already on only reports an error to the clicker
					// instead of broadcasting again.
					if (!this.chat) {
						Bukkit.broadcastMessage(ChatColor.GREEN
								+ "Chat was enabled!");

						this.chat = true;
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "ERROR: " + ChatColor.RED + "Chat is enabled!");
					}
				} else if ("§cTurn off!".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					if (this.chat) {
						Bukkit.broadcastMessage(ChatColor.RED
								+ "Chat was disabled!");
						this.chat = false;
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "ERROR: " + ChatColor.RED
								+ "Chat is disabled!");
					}
				} else {
					if ("§6Clean!".equalsIgnoreCase(clicked.getItemMeta()
							.getDisplayName())) {
						// A hundred blank broadcasts push earlier messages out of each client's
						// visible chat before the notice is shown.
						for (int i = 0; i < 100; i++) {
							Bukkit.broadcastMessage(" ");
						}
						Bukkit.broadcastMessage(ChatColor.GOLD + ""
								+ ChatColor.BOLD + "          Chat was cleaned!");

						Bukkit.broadcastMessage(" ");
						// Returns early so the weather checks below are skipped.
						return;
					}
					if ("§eSunny".equalsIgnoreCase(clicked.getItemMeta()
							.getDisplayName())) {
						// Affects only the world the clicking player is in; clearing thunder as
						// well ends a thunderstorm, not just rain.
						player.getWorld().setStorm(false);
						player.getWorld().setThundering(false);
						player.sendMessage(ChatColor.GREEN
								+ "Sets weather to sunnny!");
					} else if ("§7Rain".equalsIgnoreCase(clicked.getItemMeta()
							.getDisplayName())) {
						player.getWorld().setStorm(true);
						player.getWorld().setThundering(true);
						player.sendMessage(ChatColor.GREEN
								+ "Sets the weather to rainy!");
					}
				}
			} else if (clicked.getType() == Material.REDSTONE_LAMP_OFF) {
				player.closeInventory();
			} else if (clicked.getType() == Material.FEATHER) // Fly ON/OFF
			{
				if ("§cTurn off fly".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					player.sendMessage(ChatColor.RED + "Turned off flying!");
					player.setAllowFlight(false);
					// Re-runs the command as the player to redraw page 2, so the feather now shows
					// the opposite name and status.
					Bukkit.getServer().dispatchCommand(player,
							"smartadmin page2");
				} else if ("§aTurn on fly".equalsIgnoreCase(clicked
						.getItemMeta().getDisplayName())) {
					player.sendMessage(ChatColor.GREEN + "Turned on flying!");
					player.setAllowFlight(true);
					Bukkit.getServer().dispatchCommand(player,
							"smartadmin page2");
				}
			} else if (clicked.getType() == Material.STICK) // ALPHA item
			{
				// Puts a separate stick with its own name and lore into the clicker's inventory.
				player.sendMessage(ChatColor.GREEN + "XXX!");
				Inventory playerInv = player.getInventory();

				ItemStack open = new ItemStack(Material.STICK, 1);
				ItemMeta openMeta = open.getItemMeta();

				openMeta.setDisplayName("§aXXX");
				openMeta.setLore(Arrays.asList(new String[] { "XXX", "XXX"
				}));

				open.setItemMeta(openMeta);

				playerInv.addItem(open);

			} else if (clicked.getType() == Material.RAILS) {
				if ("§aReload the server".equalsIgnoreCase(clicked
						.getItemMeta().getDisplayName())) {
					player.sendMessage(ChatColor.GREEN
							+ "Server is reloading...");

					// Bukkit.reload reloads all plugins, including this one, so onEnable runs
					// again and recreates both inventories.
					Bukkit.reload();
				}
			} else if (clicked.getType() == Material.WOOL) {
				if ("§aTurn on whitelist".equalsIgnoreCase(clicked
						.getItemMeta().getDisplayName())) {
					player.sendMessage(ChatColor.GREEN
							+ "Whitelista was enabled!");

					// The dispatched page1 command then redraws page 1, so both wool items show
					// the new status.
					Bukkit.setWhitelist(true);

					Bukkit.getServer().dispatchCommand(player,
							"smartadmin page1");
				} else if ("§cTurn off whitelist".equalsIgnoreCase(clicked
						.getItemMeta().getDisplayName())) {
					player.sendMessage(ChatColor.RED
							+ "Whitelista was disabled!");

					Bukkit.setWhitelist(false);

					Bukkit.getServer().dispatchCommand(player,
							"smartadmin page1");
				}
			} else if (clicked.getType() == Material.LAVA_BUCKET) {
				if ("§bClearInventory".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					player.getInventory().clear();

					player.sendMessage(ChatColor.GREEN
							+ "Your inventory was cleared!");
				}
			} else if (clicked.getType() == Material.REDSTONE) {
				if ("§aHeal!".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					// Max health is truncated to an int before being set, so 20.0 stays 20 but
					// 19.5 becomes 19; a food level of 20 is a full hunger bar.
					int heal = (int) player.getMaxHealth();
					player.setHealth(heal);

					player.setFireTicks(0);
					player.setFoodLevel(20);

					player.sendMessage(ChatColor.GREEN + "Healed!");
				}
			} else if (clicked.getType() == Material.NETHER_STAR) {
				if ("§bNext Page §a[2]".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					Bukkit.getServer().dispatchCommand(player,
							"smartadmin page2");
				} else if ("§bPrevious page §a[1]".equalsIgnoreCase(clicked
						.getItemMeta().getDisplayName())) {
					Bukkit.getServer().dispatchCommand(player,
							"smartadmin page1");
				}
			} else if (clicked.getType() == Material.BEDROCK) {
				if ("§aStop server".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					Bukkit.broadcastMessage(ChatColor.GREEN
							+ "Server is stoping...");

					Bukkit.shutdown();
				}
			} else if (clicked.getType() == Material.IRON_SWORD) {
				if ("§bMobKill".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					player.sendMessage(ChatColor.GREEN + "Mobs are died!");

					// Sets health to zero for every living entity except players, but only in the
					// clicker's current world.
					for (LivingEntity entity : player.getWorld()
							.getLivingEntities()) {
						if (!(entity instanceof Player)) {
							entity.setHealth(0.0D);
						}
					}
				}
			} else if (clicked.getType() == Material.DIAMOND) {
				if ("§bSmartAdmin".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					// Hands out a diamond named "§bSmartAdmin", which onPlayerInteract recognises
					// to open the menu on right-click.
					ItemStack check = new ItemStack(Material.DIAMOND, 1);
					ItemMeta checkMeta = check.getItemMeta();

					checkMeta.setDisplayName("§bSmartAdmin");
					checkMeta.setLore(Arrays.asList(new String[] {
							"Press Right Click,", "to open SmartAdmin!"
					}));

					check.setItemMeta(checkMeta);

					player.getInventory().addItem(check);

					player.sendMessage(ChatColor.GREEN
							+ "Giving SmartAdmin opener...");
				}
			} else if (clicked.getType() == Material.REDSTONE_BLOCK) {
				if ("§aKick All".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					// The broadcast and the kick run 60 ticks later (three seconds at the normal
					// 20 ticks per second) on the main thread; ops and whitelisted players stay
					// online.
					Bukkit.getScheduler().runTaskLater(this,
							new Runnable() {
								public void run() {
									Bukkit.broadcastMessage(ChatColor.GREEN
											+ "All players was kicked!");
									for (Player p : Bukkit.getServer()
											.getOnlinePlayers()) {
										if ((!p.isOp())
												&& (!p.isWhitelisted())) {
											p.kickPlayer("All players was kicked!");
										}
									}
								}
							}, 60L);
				}
			} else if (clicked.getType() == Material.DOUBLE_PLANT) {
				if ("§eDay".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					// Sets the world time in ticks: 1000 here for day, and 14000 in the night
					// branch below.
					player.getWorld().setTime(1000L);
					player.sendMessage(ChatColor.GREEN + "Time set to day!");
				}
			} else if (clicked.getType() == Material.ENDER_PEARL) {
				if ("§7Night".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					player.getWorld().setTime(14000L);
					player.sendMessage(ChatColor.GREEN + "Time set to night!");
				}
			} else // Compass (Need WorldEdit)
			if (clicked.getType() == Material.COMPASS) {
				if ("§bCompass".equalsIgnoreCase(clicked.getItemMeta()
						.getDisplayName())) {
					// Gives a plain compass with no name or lore, unlike the named menu item.
					ItemStack kompas = new ItemStack(Material.COMPASS, 1);

					player.getInventory().addItem(kompas);

					player.sendMessage(ChatColor.GREEN + "Giving...");
				}
			} else // Wand (Need WorldEdit)
			if ((clicked.getType() == Material.WOOD_AXE)
					&& ("§bWand".equalsIgnoreCase(clicked.getItemMeta()
							.getDisplayName()))) {
				ItemStack siekiera = new ItemStack(Material.WOOD_AXE, 1);

				player.getInventory().addItem(siekiera);

				player.sendMessage(ChatColor.GREEN + "Giving...");
			}
		}
	}

	/**
	 * Runs on the asynchronous chat thread, hence the volatile flag. While chat is off, players
	 * with smartadmin.chat and ops may still talk. Everyone else has their message cancelled and
	 * gets a notice.
	 */
	@EventHandler
	public void PlayerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if ((!this.chat)
				&& (!p.hasPermission("smartadmin.chat"))
				&& (!p.isOp())) {
			e.setCancelled(true);

			p.sendMessage(ChatColor.RED + "Chat is disabled!");
		}
	}

	/**
	 * Handles right-clicks on another player while holding an item named exactly "§aInvOpener",
	 * compared with case-sensitive equals unlike the other name checks; it only sends a message
	 * and cancels the interaction.
	 */
	@EventHandler
	public void onClick(PlayerInteractEntityEvent event) {
		Player player = event.getPlayer();
		Entity click = event.getRightClicked();
		if (((player.hasPermission("admintools.playercheck")) || (player
				.isOp())) && (click instanceof Player)
				&& (player.getItemInHand().hasItemMeta())
				&& ("§aInvOpener".equals(player.getItemInHand().getItemMeta()
						.getDisplayName()))) {
			player.sendMessage("Test");

			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Opens the menu on a right-click with any item named "§bSmartAdmin", such as the diamond
		// given from page 2. The player needs admintools.openinv plus admintools.open or op. The
		// dispatched command then also checks smartadmin.openinv.
		if ((event.getItem() != null)
				&& ("§bSmartAdmin".equalsIgnoreCase(event.getItem().getItemMeta()
				.getDisplayName()))
				&& ((event.getAction() == Action.RIGHT_CLICK_AIR) || (event
						.getAction() == Action.RIGHT_CLICK_BLOCK))
				&& ((player.hasPermission("admintools.open")) || (player
						.isOp())) && (player.hasPermission("admintools.openinv"))) {
			Bukkit.getServer().dispatchCommand(player, "smartadmin");
		}
	}
}
