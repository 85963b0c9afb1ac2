// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import java.util.*;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.potion.PotionEffect;

public class CraftThrownPotion extends CraftProjectile implements ThrownPotion {
  /**
   * getEffects hands out this list itself, while CraftBukkit returns an immutable list.
   */
  private final List<PotionEffect> effects = new ArrayList<>();

  public CraftThrownPotion(net.minecraft.server.v1_16_R2.Entity e) { super(e); }

  // harness: the live list, to fill
  public Collection<PotionEffect> getEffects() { return effects; }
}
