// Host stand-in.
package org.bukkit.entity;

public enum EntityType {
  PLAYER, VILLAGER, ZOMBIE, ENDERMAN, PIGLIN, PIGLIN_BRUTE, ZOMBIFIED_PIGLIN, ARROW, SPECTRAL_ARROW, SPLASH_POTION, AREA_EFFECT_CLOUD;

  /**
   * Relies on every living type being declared before ARROW.
   */
  public boolean isAlive() { return compareTo(ARROW) < 0; }
}
