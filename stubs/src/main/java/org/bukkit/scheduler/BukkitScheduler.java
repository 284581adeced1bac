// Stand-in for the Bukkit API: runs a task once enough ticks have passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	record Task(JavaPlugin plugin, Runnable body, long due, long period) {
	}

	final List<Task> tasks = new ArrayList<>();
	long now;

	public void runTaskLater(JavaPlugin plugin, Runnable body, long delay) {
		runTaskTimer(plugin, body, delay, 0);
	}

	public void runTaskTimer(JavaPlugin plugin, Runnable body, long delay, long period) {
		tasks.add(new Task(plugin, body, now + delay, period));
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/**
	 * Time moves only when tick is called, unlike Bukkit's scheduler, which advances by itself on
	 * every server tick.
	 */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			now++;
			for (Task task : List.copyOf(tasks)) {
				if (task.due <= now && tasks.remove(task)) {
					if (task.period > 0) {
						runTaskTimer(task.plugin, task.body, task.period, task.period);
					}
					try {
						task.body.run();
					} catch (RuntimeException e) {
						Server.LOG.log(Level.SEVERE, "Task of " + task.plugin.getDescription().name() + " failed", e);
					}
				}
			}
		}
	}
}
