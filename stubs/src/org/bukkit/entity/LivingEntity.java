// Host stand-in.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.Location;
import org.bukkit.attribute.*;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.*;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
  Location getEyeLocation();
  double getHealth();
  void setHealth(double health);
  void damage(double amount);
  void damage(double amount, Entity source);
  AttributeInstance getAttribute(Attribute attribute);
  boolean addPotionEffect(PotionEffect effect);
  boolean addPotionEffects(Collection<PotionEffect> effects);
  boolean hasPotionEffect(PotionEffectType type);
  void removePotionEffect(PotionEffectType type);
  Collection<PotionEffect> getActivePotionEffects();
  EntityEquipment getEquipment();
  int getRemainingAir();
  void setRemainingAir(int ticks);
  int getMaximumAir();
  boolean hasAI();
  void setAI(boolean ai);
  void setCanPickupItems(boolean pickup);
  boolean isInvisible();
}
