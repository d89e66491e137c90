// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int lastId = 0;
	private long now = 0;

	private static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	// First run after delay ticks, then every period ticks (every tick for a period below 1).
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		// The plugin argument is ignored here, whereas Bukkit rejects a null or disabled plug-in.
		tasks.put(++lastId, new Task(task, now + delay, Math.max(1, period)));
		return lastId;
	}

	// One run, after delay ticks.
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(++lastId, new Task(task, now + delay, 0));
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	// One tick: runs each task that is due and was not cancelled earlier in this tick.
	public void tick() {
		now++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task != null && task.next <= now) {
				if (task.period == 0) {
					tasks.remove(id);
				}
				task.next += task.period;
				task.runnable.run();
			}
		}
	}
}
