// Bukkit API stand-in: repeating tasks, run tick by tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();
	private final List<long[]> dueAndPeriod = new ArrayList<>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		dueAndPeriod.add(new long[] {tick + delay, period});
		return tasks.size();
	}

	/**
	 * Nothing runs until tick() is called; Bukkit advances ticks on its own.
	 */
	public void tick() {
		tick++;
		for (int i = 0; i < tasks.size(); i++) {
			if (dueAndPeriod.get(i)[0] == tick) {
				dueAndPeriod.get(i)[0] += dueAndPeriod.get(i)[1];
				tasks.get(i).run();
			}
		}
	}
}
