// Host stand-in.
package org.bukkit.entity;

public interface Villager extends Creature {
  void setAdult();
}
