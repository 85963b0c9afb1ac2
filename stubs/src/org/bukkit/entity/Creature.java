// Host stand-in.
package org.bukkit.entity;

public interface Creature extends LivingEntity {
  LivingEntity getTarget();
  void setTarget(LivingEntity target);
  boolean isAware();
  void setAware(boolean aware);
}
