// Host stand-in.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

/**
 * A class, unlike Bukkit's interface; its added tick runs due tasks, and a task's exception
 * escapes instead of being logged.
 */
public class BukkitScheduler {
  private final List<BukkitTask> tasks = new ArrayList<>();
  private long now;

  public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, -1); }

  public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
    if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
    BukkitTask t = new BukkitTask(plugin, task, now + Math.max(0, delay), period == 0 ? 1 : period);
    tasks.add(t);
    return t;
  }

  public void cancelTasks(Plugin plugin) {
    for (BukkitTask t : tasks) if (t.plugin == plugin) t.cancel();
    tasks.removeIf(BukkitTask::isCancelled);
  }

  // harness: one server tick
  public void tick() {
    now++;
    for (BukkitTask t : new ArrayList<>(tasks)) {
      if (t.isCancelled() || t.next > now) continue;
      if (t.period > 0) t.next += t.period; else tasks.remove(t);
      t.task.run();
    }
    tasks.removeIf(BukkitTask::isCancelled);
  }
}
