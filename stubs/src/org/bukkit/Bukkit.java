// Host stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.boss.*;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
  private static CraftServer server;

  /**
   * Unlike Bukkit, where setServer throws once a server is set, this setServer replaces the server
   * or clears it to null.
   */
  public static Server getServer() { return server; }
  // null when the harness stops a server
  public static void setServer(Server s) { server = (CraftServer) s; }
  public static World getWorld(String name) { return server.getWorld(name); }
  public static List<World> getWorlds() { return server.getWorlds(); }
  public static Player getPlayer(String name) { return server.getPlayer(name); }
  public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
  public static PluginManager getPluginManager() { return server.getPluginManager(); }
  public static BukkitScheduler getScheduler() { return server.getScheduler(); }
  public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
  public static KeyedBossBar createBossBar(NamespacedKey key, String title, BarColor color, BarStyle style, BarFlag... flags) { return server.createBossBar(key, title, color, style, flags); }
  public static KeyedBossBar getBossBar(NamespacedKey key) { return server.getBossBar(key); }
  public static boolean removeBossBar(NamespacedKey key) { return server.removeBossBar(key); }
}
