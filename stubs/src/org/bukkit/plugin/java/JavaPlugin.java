// Host stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URLClassLoader;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private Server server;
  private String name;
  private URLClassLoader loader;
  private boolean enabled;

  // harness: set by the loader
  public final void init(Server server, String name, URLClassLoader loader) { this.server = server; this.name = name; this.loader = loader; }

  public void onEnable() {}
  public void onDisable() {}
  public final Server getServer() { return server; }
  public final String getName() { return name; }
  public final boolean isEnabled() { return enabled; }
  /**
   * Returns the server's command under that name whoever owns it, while Bukkit's getCommand gives
   * null for a command owned by another plug-in.
   */
  public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
  public File getDataFolder() { return new File("plugins", name); }

  public final void setEnabled(boolean enabled) {
    if (this.enabled == enabled) return;
    this.enabled = enabled;
    if (enabled) onEnable(); else onDisable();
  }

  public void saveDefaultConfig() {
    File file = new File(getDataFolder(), "config.yml");
    if (file.exists()) return;
    try (InputStream in = loader.findResource("config.yml").openStream()) {
      file.getParentFile().mkdirs();
      Files.copy(in, file.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
