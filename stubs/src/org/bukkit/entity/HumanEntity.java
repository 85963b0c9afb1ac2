// Host stand-in.
package org.bukkit.entity;

import org.bukkit.*;

public interface HumanEntity extends LivingEntity {
  String getName();
  GameMode getGameMode();
  void setGameMode(GameMode mode);
  boolean isSleeping();
  boolean sleep(Location location, boolean force);
  void wakeup(boolean setSpawnLocation);
}
