// Stand-in for a Minecraft server's console: a person types as the server and as its players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Console {
	final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] jars) throws IOException {
		Server server = new Server(new File("."));
		for (String jar : jars) {
			server.getPluginManager().load(new File(jar));
		}
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; !server.stopped && (line = in.readLine()) != null;) {
			console.run(line);
		}
		if (!server.stopped) {
			server.shutdown();
		}
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
				case "" -> {
				}
				case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
				case "perm" -> {
					for (int i = 2; i < words.length; i++) {
						player(words[1]).permissions.add(words[i].toLowerCase());
					}
				}
				case "as" -> server.dispatchCommand(player(words[1]), rest(line, 2));
				case "chat" -> {
					// Unlike a real server, the event carries no message, so plug-ins cannot
					// change what is broadcast, only cancel it.
					if (call(new AsyncPlayerChatEvent(player(words[1])))) {
						server.broadcastMessage("<" + words[1] + "> " + rest(line, 2));
					}
				}
				case "click" -> {
					Player player = player(words[1]);
					Inventory open = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
					call(new InventoryClickEvent(player, open, open.getItem(Integer.parseInt(words[2]))));
				}
				case "use" -> {
					Player player = player(words[1]);
					player.heldSlot = Integer.parseInt(words[2]);
					call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(player.heldSlot)));
				}
				case "useon" -> call(new PlayerInteractEntityEvent(player(words[1]), player(words[2])));
				case "give" -> {
					ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()), 1);
					if (words.length > 3) {
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(rest(line, 3));
						item.setItemMeta(meta);
					}
					player(words[1]).getInventory().addItem(item);
				}
				case "kill" -> {
					LivingEntity victim = server.world.getLivingEntities().get(Integer.parseInt(words[2]));
					victim.killer = player(words[1]);
					victim.setHealth(0);
				}
				case "tick" -> server.getScheduler().tick(Long.parseLong(words[1]));
				case "look" -> look();
				default -> server.dispatchCommand(server.console, line.trim());
			}
		} catch (RuntimeException e) {
			System.out.println("Bad input: " + e);
		}
	}

	Player player(String name) {
		return Objects.requireNonNull(server.getPlayer(name), "no player " + name);
	}

	static String rest(String line, int skipped) {
		return line.trim().split(" +", skipped + 1)[skipped];
	}

	boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			System.out.println("(" + event.getClass().getSimpleName() + " cancelled)");
		}
		return !event.isCancelled();
	}

	void look() {
		World world = server.world;
		System.out.println("world " + world + ": time " + world.time + ", storm " + world.storm + ", thunder "
				+ world.thundering + ", whitelist " + server.hasWhitelist());
		List<LivingEntity> living = world.getLivingEntities();
		for (int i = 0; i < living.size(); i++) {
			LivingEntity e = living.get(i);
			System.out.println(i + ": " + e.type + " " + (e instanceof Player player ? player.getName() : e.customName)
					+ ", health " + e.health + " of " + e.maxHealth + ", fire " + e.fireTicks + ", effects " + e.effects
					+ (e instanceof Skeleton s ? ", " + s.skeletonType : ""));
		}
		world.drops.forEach(drop -> System.out.println("dropped " + drop.item() + " at " + drop.location()));
		world.lightning.forEach(at -> System.out.println("lightning at " + at));
		for (Player p : server.getOnlinePlayers()) {
			System.out.println(p.getName() + ": op " + p.op + ", fly " + p.allowFlight + ", health " + p.health + " of "
					+ p.maxHealth + ", food " + p.foodLevel + ", fire " + p.fireTicks + ", inventory " + items(p.getInventory()));
			if (p.getOpenInventory() != null) {
				System.out.println(p.getName() + " sees " + p.getOpenInventory().title + ":");
				items(p.getOpenInventory()).forEach(slot -> System.out.println("  " + slot));
			}
		}
	}

	static List<String> items(Inventory inventory) {
		List<String> items = new ArrayList<>();
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				items.add(slot + ": " + inventory.getItem(slot));
			}
		}
		return items;
	}
}
