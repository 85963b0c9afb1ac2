// Host stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
  private BukkitTask task;

  /**
   * Scheduling twice just replaces the task here, while Bukkit throws IllegalStateException when
   * already scheduled.
   */
  public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period); }
  public BukkitTask runTaskLater(Plugin plugin, long delay) { return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay); }
  public void cancel() { scheduled().cancel(); }
  public boolean isCancelled() { return scheduled().isCancelled(); }

  private BukkitTask scheduled() {
    if (task == null) throw new IllegalStateException("Not scheduled yet");
    return task;
  }
}
