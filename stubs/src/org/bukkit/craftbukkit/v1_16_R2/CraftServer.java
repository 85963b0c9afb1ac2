// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import java.io.*;
import java.net.*;
import java.util.*;
import net.minecraft.server.v1_16_R2.*;
import org.bukkit.*;
import org.bukkit.World;
import org.bukkit.boss.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R2.entity.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

// Harness members: log, start, load, join, quit, run, tab, tick, stop.
public class CraftServer implements Server {
  public final List<String> log = new ArrayList<>();
  private final MinecraftServer console = new MinecraftServer();
  private final List<World> worlds = Arrays.asList(new CraftWorld("world"), new CraftWorld("world_nether"));
  private final List<Player> players = new ArrayList<>();
  private final List<Plugin> plugins = new ArrayList<>();
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private final Map<String, String> defaults = new HashMap<>();
  private final Map<NamespacedKey, KeyedBossBar> bars = new HashMap<>();
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final ScoreboardManager scoreboards = new ScoreboardManager();

  // in the working folder; a running one stops first
  public static CraftServer start() {
    if (Bukkit.getServer() != null) ((CraftServer) Bukkit.getServer()).stop();
    CraftServer s = new CraftServer();
    Bukkit.setServer(s);
    return s;
  }

  // a plug-in jar or classes folder, enabled
  public Plugin load(File jarOrFolder) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, getClass().getClassLoader()) {
      // child first: fresh plug-in classes for each server
      protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
          Class<?> c = findLoadedClass(name);
          try {
            return c != null ? c : findClass(name);
          } catch (ClassNotFoundException e) {
            return super.loadClass(name, resolve);
          }
        }
      }
    };
    Map<String, Object> yml;
    try (InputStream in = loader.findResource("plugin.yml").openStream()) { yml = new Yaml().load(in); }
    JavaPlugin p = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
    p.init(this, (String) yml.get("name"), loader);
    ((Map<String, Map<?, ?>>) yml.getOrDefault("commands", new HashMap<>())).forEach((n, c) -> commands.put(n.toLowerCase(), new PluginCommand(n, c == null ? null : (String) c.get("usage"))));
    ((Map<String, Map<?, ?>>) yml.getOrDefault("permissions", new HashMap<>())).forEach((n, c) -> defaults.put(n.toLowerCase(), String.valueOf(c == null ? "op" : c.get("default"))));
    // Of plugin.yml only main, name, command usages and permission defaults are read, so aliases,
    // dependencies and load order have no effect here.
    plugins.add(p);
    pluginManager.enablePlugin(p);
    return p;
  }

  // at 0.5 64 0.5 in world
  public CraftPlayer join(String name, boolean op) {
    WorldServer w = ((CraftWorld) worlds.get(0)).getHandle();
    GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
    String skin = Base64.getEncoder().encodeToString(("{\"profileName\":\"" + name + "\"}").getBytes());
    profile.getProperties().put("textures", new Property("textures", skin, Integer.toHexString(skin.hashCode())));
    EntityPlayer e = new EntityPlayer(console, w, profile, new PlayerInteractManager(w));
    e.playerConnection = new PlayerConnection();
    e.setLocation(0.5, 64, 0.5, 0, 0);
    w.addEntity(e, null);
    CraftPlayer p = e.getBukkitEntity();
    p.setOp(op);
    players.add(p);
    PlayerJoinEvent event = new PlayerJoinEvent(p, name + " joined the game");
    pluginManager.callEvent(event);
    // A null join message is logged and printed as null; CraftBukkit skips broadcasting it.
    print(event.getJoinMessage());
    return p;
  }

  public void quit(Player player) {
    PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
    pluginManager.callEvent(event);
    print(event.getQuitMessage());
    players.remove(player);
    Entity e = ((CraftPlayer) player).getHandle();
    e.world.entities.remove(e);
  }

  public void run(Player player, String line) {
    PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
    pluginManager.callEvent(event);
    if (event.isCancelled()) return;
    String[] words = event.getMessage().substring(1).split(" ");
    // Only plug-in commands are found; there are no vanilla or built-in commands such as /help.
    PluginCommand command = getPluginCommand(words[0]);
    if (command == null) player.sendMessage("Unknown command. Type \"/help\" for help.");
    else command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  public List<String> tab(Player player, String buffer) {
    TabCompleteEvent event = new TabCompleteEvent(player, buffer, new ArrayList<>());
    pluginManager.callEvent(event);
    // Completions start empty, so only event listeners supply them; no command's tab completer is
    // asked as in CraftBukkit.
    return event.isCancelled() ? new ArrayList<>() : event.getCompletions();
  }

  // due tasks, then potion effects count down
  public void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      scheduler.tick();
      // Only scheduler tasks and potion durations advance; entities do not move, burn or take
      // damage over ticks.
      for (World w : worlds) for (Object e : w.getEntities()) if (e instanceof CraftLivingEntity) ((CraftLivingEntity) e).tickEffects();
    }
  }

  public void stop() {
    for (int i = plugins.size() - 1; i >= 0; i--) pluginManager.disablePlugin(plugins.get(i));
    plugins.clear();
    if (Bukkit.getServer() == this) Bukkit.setServer(null);
  }

  public void print(String line) {
    log.add(line);
    System.out.println(line);
  }

  // plugin.yml's default (true, false, op, not op), else op
  public boolean permissionDefault(String node, boolean op) {
    String d = defaults.getOrDefault(node.toLowerCase(), "op").toLowerCase().replaceAll("[^a-z!]", "");
    return d.equals("true") || !d.equals("false") && (d.startsWith("!") || d.startsWith("not") ? !op : op);
  }

  public MinecraftServer getServer() { return console; }
  public List<World> getWorlds() { return new ArrayList<>(worlds); }
  public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players); }
  public PluginManager getPluginManager() { return pluginManager; }
  public BukkitScheduler getScheduler() { return scheduler; }
  public ScoreboardManager getScoreboardManager() { return scoreboards; }
  public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
  public KeyedBossBar getBossBar(NamespacedKey key) { return bars.get(key); }
  public boolean removeBossBar(NamespacedKey key) { return bars.remove(key) != null; }

  public KeyedBossBar createBossBar(NamespacedKey key, String title, BarColor color, BarStyle style, BarFlag... flags) {
    // Title, colour, style and flags are dropped; the bar keeps no such state.
    bars.put(key, new KeyedBossBar());
    return bars.get(key);
  }

  public World getWorld(String name) {
    for (World w : worlds) if (w.getName().equals(name)) return w;
    return null;
  }

  public Player getPlayer(String name) {
    // Exact names only, ignoring case; CraftBukkit also falls back to the closest name starting
    // with the given text.
    for (Player p : players) if (p.getName().equalsIgnoreCase(name)) return p;
    return null;
  }
}
