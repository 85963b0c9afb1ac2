// Host stand-in.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public interface Server {
  PluginManager getPluginManager();
  PluginCommand getPluginCommand(String name);
}
