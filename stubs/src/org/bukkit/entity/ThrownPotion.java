// Host stand-in.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.potion.PotionEffect;

public interface ThrownPotion extends Projectile {
  Collection<PotionEffect> getEffects();
}
