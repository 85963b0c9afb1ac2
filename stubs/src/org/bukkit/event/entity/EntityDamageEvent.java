// Host stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends CancellableEntityEvent {
  private final DamageCause cause;
  /**
   * Final here, with no setDamage as Bukkit has.
   */
  private final double damage;

  public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) { super(damagee); this.cause = cause; this.damage = damage; }

  public DamageCause getCause() { return cause; }
  public double getDamage() { return damage; }

  public enum DamageCause { ENTITY_ATTACK, PROJECTILE, CUSTOM }
}
