// Server API stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long tick;

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		BukkitTask scheduled = new BukkitTask(task, tick + delay);
		tasks.add(scheduled);
		return scheduled;
	}

	/**
	 * Ticks pass only through this call, not with a running server clock as in Bukkit.
	 */
	public void advance(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (BukkitTask task = nextDue(); task != null; task = nextDue())
				if (!task.cancelled)
					task.task.run();
		}
	}

	private BukkitTask nextDue() {
		for (BukkitTask task : tasks)
			if (task.dueTick <= tick) {
				tasks.remove(task);
				return task;
			}
		return null;
	}
}
