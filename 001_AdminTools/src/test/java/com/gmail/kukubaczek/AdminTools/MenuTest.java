/*
 * Tests the AdminTools menu end to end. Each test builds a server in a temporary folder, loads the
 * plug-in from target/classes and joins an operator named admin, who opens the menu. It then
 * drives clicks, chat and ticks through the console and checks the printed lines together with the
 * world, server and player state. Everything printed goes to System.out, which start redirects
 * into out. run clears that buffer before each batch and returns only what the batch printed, and
 * restore puts the real stream back after each test. slots, name and lore read the admin's open
 * inventory, so they need the menu to be open.
 */
package com.gmail.kukubaczek.AdminTools;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

// Each job runs as typed at the stand-in server's console, with AdminTools loaded from its built classes.
public class MenuTest {
	/**
	 * JUnit creates this folder before each test and deletes it afterwards, so files written under
	 * the server's folder never carry over between tests.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Holds everything printed while System.out is redirected. The enable log from start stays
	 * here until the first run call, which is why the enable test reads it directly.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The real stream, kept so restore can put it back; otherwise later tests in the same JVM
	 * would keep printing into this test's buffer.
	 */
	final PrintStream stdout = System.out;
	Server server;
	Console console;
	Player admin;

	@Before
	public void start() {
		// Redirected before the server is built so that the plug-in's enable log is captured as
		// well.
		System.setOut(new PrintStream(out, true));
		// The Server constructor makes this server the one that Bukkit's static calls reach, so it
		// has to exist before the plug-in loads.
		server = new Server(dir.getRoot());
		// Loads this module's compiled classes, so the tests run against whatever was last built
		// into target/classes.
		server.getPluginManager().load(new File("target/classes"));
		console = new Console(server);
		// The admin joins as an operator and opens the menu with smartadmin, so every test starts
		// with page one open.
		console.run("join admin op");
		console.run("as admin smartadmin");
		admin = server.getPlayer("admin");
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/**
	 * Runs the console lines in order and returns only what they printed, because the buffer is
	 * cleared first; for example, run("click admin 28") returns the lines from that click alone.
	 */
	String run(String... lines) {
		out.reset();
		for (String line : lines) {
			console.run(line);
		}
		return out.toString();
	}

	/**
	 * Scans slots 0 to 53, the range the tests click in, and keeps the filled ones. It throws
	 * NullPointerException when no menu is open, because getOpenInventory then gives null.
	 */
	List<Integer> slots() {
		List<Integer> slots = new ArrayList<>();
		for (int slot = 0; slot < 54; slot++) {
			if (admin.getOpenInventory().getItem(slot) != null) {
				slots.add(slot);
			}
		}
		return slots;
	}

	/**
	 * Display name of the item in a slot of the open menu; a slot that slots() would skip fails
	 * with NullPointerException.
	 */
	String name(int slot) {
		return admin.getOpenInventory().getItem(slot).getItemMeta().getDisplayName();
	}

	List<String> lore(int slot) {
		return admin.getOpenInventory().getItem(slot).getItemMeta().getLore();
	}

	@Test
	public void enableLogsTheVersionAndRegistersTheListenerAndDisableLogsItsLine() {
		// The version banner is printed while start enables the plug-in, so it is read from out
		// before any run call clears it.
		assertTrue(out.toString().contains("#          1.0          #"));
		// Only a registered click listener can answer slot 10 with the chat status.
		assertTrue(run("click admin 10").contains("[to admin] §aChat is enabled!"));
		// shutdown disables each loaded plug-in before setting stopped, which is what prints the
		// disable line.
		server.shutdown();
		assertTrue(out.toString().contains("[WelcomeBar] Disabled!"));
	}

	@Test
	public void smartadminOpensPageOneOnlyForPermittedPlayers() {
		// Page one must show exactly these 16 items, so moving or adding a button changes this
		// list.
		assertEquals(List.of(10, 12, 14, 16, 19, 21, 23, 25, 28, 32, 34, 37, 41, 43, 49, 53), slots());
		// The command is also tried by a player without permission and by the console. The check
		// is that no SEVERE line appears, and dispatchCommand logs a SEVERE line for any
		// RuntimeException thrown by a command.
		assertFalse(run("join user", "as user smartadmin", "smartadmin").contains("SEVERE"));
		assertNull(server.getPlayer("user").getOpenInventory());
		run("perm user SmartAdmin.OpenInv", "as user smartadmin");
		assertNotNull(server.getPlayer("user").getOpenInventory());
	}

	@Test
	public void starsSwitchPagesAndEveryItemKeepsItsOwnNameAndLore() {
		// Slot 53 on page one switches to page two, which holds 9 items.
		run("click admin 53");
		assertEquals(List.of(10, 12, 19, 21, 28, 30, 39, 45, 49), slots());
		// look lists each menu item with its name and lore, so these lines catch any item that
		// shares another item's meta.
		String look = run("look");
		assertTrue(look.contains("  10: FEATHER:0 x1 §aTurn on fly [Status: §cOFF, Fly!]"));
		assertTrue(look.contains("  21: COMPASS:0 x1 §bCompass [Compass to teleportation, §4WORLD EDIT NEEDED!]"));
		assertTrue(look.contains("  39: DIAMOND:0 x1 §bSmartAdmin [This menu opener!]"));
		// Slot 45 on page two goes back, and the 16 items of page one return.
		run("click admin 45");
		assertEquals(16, slots().size());
		// The page2 argument opens page two directly, where slot 45 is labelled as the way back to
		// page 1.
		run("as admin smartadmin page2");
		assertEquals("§bPrevious page §a[1]", name(45));
	}

	@Test
	public void chatLockSwitchesOnceAndSilencesPlayersWithoutPermission() {
		// On page one, slot 19 enables chat and slot 28 disables it. Asking for the state chat is
		// already in only prints an error, so each switch takes effect once.
		assertTrue(run("click admin 19").contains("ERROR: §cChat is enabled!"));
		assertTrue(run("click admin 28").contains("[broadcast] §cChat was disabled!"));
		assertTrue(run("click admin 28").contains("ERROR: §cChat is disabled!"));
		assertTrue(run("click admin 10").contains("[to admin] §cChat is disabled"));
		// helper gets the node that lets a player talk while chat is locked, and user gets no
		// node.
		run("join user", "join helper", "perm helper smartadmin.chat");
		// The whole output is compared, so a locked player's message must be cancelled and
		// answered with this one line rather than broadcast.
		assertEquals("[to user] §cChat is disabled!\n(AsyncPlayerChatEvent cancelled)\n", run("chat user hi"));
		assertTrue(run("chat helper hi").contains("[broadcast] <helper> hi"));
		assertTrue(run("click admin 19").contains("[broadcast] §aChat was enabled!"));
		assertTrue(run("chat user hi").contains("[broadcast] <user> hi"));
	}

	@Test
	public void cleanChatBroadcastsHundredBlankLines() {
		// startsWith pins the count to exactly 100 broadcasts of one space before the cleaned
		// line; with 99 or 101 of them, the text would no longer match.
		assertTrue(run("click admin 37").startsWith("[broadcast]  \n".repeat(100) + "[broadcast] §6§l          Chat was cleaned!"));
	}

	@Test
	public void weatherButtonsSetStormAndThunder() {
		// Slot 41 must turn both storm and thunder on, and slot 32 must turn both off.
		assertTrue(run("click admin 41").contains("Sets the weather to rainy!"));
		assertTrue(server.world.storm && server.world.thundering);
		assertTrue(run("click admin 32").contains("Sets weather to sunnny!"));
		assertFalse(server.world.storm || server.world.thundering);
	}

	@Test
	public void timeButtonsSetDayAndNight() {
		run("click admin 14");
		// World.setTime only stores the value, so the time can be read back exactly: 1000 after
		// slot 14 and 14000 after slot 23.
		assertEquals(1000, server.world.time);
		run("click admin 23");
		assertEquals(14000, server.world.time);
	}

	@Test
	public void whitelistWoolsSwitchItAndRepaintTheStatus() {
		// After each click, the lore of the clicked wool is read back: slot 12 must read ON and
		// slot 21 must read OFF.
		run("click admin 12");
		assertTrue(server.hasWhitelist());
		assertEquals(List.of("Status: §aON!"), lore(12));
		run("click admin 21");
		assertFalse(server.hasWhitelist());
		assertEquals(List.of("Status: §cOFF"), lore(21));
	}

	@Test
	public void mobKillKillsAllButPlayers() {
		// A giant is placed at 5, 64, 5. After slot 25, only the admin may be left among the
		// living entities.
		server.world.spawnEntity(new Location(server.world, 5, 64, 5), EntityType.GIANT);
		run("click admin 25");
		assertEquals(List.of(admin), server.world.getLivingEntities());
	}

	@Test
	public void kickAllKicksThoseNeitherOpNorWhitelistedAfterSixtyTicks() {
		// The kick waits: after 59 ticks nobody has gone. friend is whitelisted only now, after
		// the click, so the whitelist must be read when the task runs, not when the button is
		// pressed.
		run("join guest", "join friend", "click admin 34", "tick 59");
		server.getPlayer("friend").whitelisted = true;
		assertNotNull(server.getPlayer("guest"));
		// The 60th tick runs the task. guest, who is neither op nor whitelisted, leaves, while
		// friend (whitelisted) and admin (op) stay.
		assertTrue(run("tick 1").contains("[broadcast] §aAll players was kicked!"));
		assertNull(server.getPlayer("guest"));
		assertNotNull(server.getPlayer("friend"));
		assertNotNull(server.getPlayer("admin"));
	}

	@Test
	public void reloadReloadsThePluginsAndStopShutsTheServerDown() {
		// Server.reload disables every plug-in and then loads the same class folders again, so
		// both the disable line and the enable line appear.
		String printed = run("click admin 16");
		assertTrue(printed.contains("[WelcomeBar] Disabled!") && printed.contains("Enabling AdminTools v1.0"));
		// The menu is opened again before slot 43 is clicked. That slot must broadcast the stop
		// message and call shutdown, which sets stopped.
		assertTrue(run("as admin smartadmin", "click admin 43").contains("[broadcast] §aServer is stoping..."));
		assertTrue(server.stopped);
	}

	@Test
	public void lampClosesTheMenuOnBothPages() {
		// Slot 49 closes the menu; page two keeps the lamp in the same slot, and the second half
		// of the test checks it there.
		run("click admin 49");
		assertNull(admin.getOpenInventory());
		run("as admin smartadmin", "click admin 53", "click admin 49");
		assertNull(admin.getOpenInventory());
	}

	@Test
	public void featherSwitchesFlightAndItsLabel() {
		// On page two, slot 10 toggles allowFlight and relabels itself, so a second click turns
		// flight off again.
		run("click admin 53");
		assertTrue(run("click admin 10").contains("[to admin] §aTurned on flying!"));
		assertTrue(admin.allowFlight);
		assertEquals("§cTurn off fly", name(10));
		run("click admin 10");
		assertFalse(admin.allowFlight);
	}

	@Test
	public void healRestoresWholeHealthFoodAndPutsOutFire() {
		// maxHealth is 20.5 while the expected health is 20 with zero tolerance, so the heal is
		// checked to set exactly 20 rather than the maximum.
		admin.maxHealth = 20.5;
		admin.health = 3;
		admin.fireTicks = 40;
		admin.foodLevel = 2;
		assertTrue(run("click admin 53", "click admin 19").contains("[to admin] §aHealed!"));
		assertEquals(20, admin.health, 0);
		assertEquals(0, admin.fireTicks);
		assertEquals(20, admin.foodLevel);
	}

	@Test
	public void lavaBucketClearsTheOwnInventory() {
		// The stick fills slot 0 so that clearing has something to remove; after slot 28 on page
		// two, that slot must be empty.
		run("give admin STICK", "click admin 53", "click admin 28");
		assertNull(admin.getInventory().getItem(0));
	}

	@Test
	public void givingItemsFillTheInventory() {
		// Slots 12, 39, 21 and 30 on page two are clicked in this order, and their items must fill
		// inventory slots 0 to 3 in the same order.
		run("click admin 53", "click admin 12", "click admin 39", "click admin 21", "click admin 30");
		assertTrue(run("look").contains("inventory [0: STICK:0 x1 §aXXX [XXX, XXX], 1: DIAMOND:0 x1 §bSmartAdmin "
				+ "[Press Right Click,, to open SmartAdmin!], 2: COMPASS:0 x1, 3: WOOD_AXE:0 x1]"));
	}

	@Test
	public void openerOpensTheMenuOnlyWithAdmintoolsOpeninv() {
		// user has smartadmin.openinv and admintools.open but not admintools.openinv, so using the
		// diamond must not open the menu until that third node is added.
		run("join user", "perm user smartadmin.openinv admintools.open", "give user DIAMOND §bSmartAdmin", "use user 0");
		Player user = server.getPlayer("user");
		assertNull(user.getOpenInventory());
		run("perm user admintools.openinv", "use user 0");
		assertNotNull(user.getOpenInventory());
	}

	@Test
	public void invOpenerChecksAPlayerOnlyForPermittedPlayers() {
		// Both players hold a stick named InvOpener, but only the admin is allowed to use it.
		run("join user", "give admin STICK §aInvOpener", "give user STICK §aInvOpener");
		// The admin using it on user gets Test and a cancelled entity interaction, while user gets
		// no output at all.
		assertEquals("[to admin] Test\n(PlayerInteractEntityEvent cancelled)\n", run("useon admin user"));
		assertEquals("", run("useon user admin"));
		// All five steps, including a plain stick given to the admin, must print nothing, not even
		// a cancellation line.
		assertEquals("", run("give admin STICK", "use admin 1", "useon admin user", "use admin 2", "useon admin user"));
	}

	@Test
	public void menuClicksAreCancelledOnlyForAdmins() {
		// user may open the menu without being an admin. Clicking it prints nothing, so the click
		// is not cancelled for user, while the admin's click is.
		run("join user", "perm user smartadmin.openinv", "as user smartadmin");
		assertEquals("", run("click user 28"));
		assertTrue(run("click admin 10").contains("(InventoryClickEvent cancelled)"));
	}
}
