// Host stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
  boolean isFlying();
  void setFlying(boolean value);
  void playSound(Location location, Sound sound, float volume, float pitch);
}
