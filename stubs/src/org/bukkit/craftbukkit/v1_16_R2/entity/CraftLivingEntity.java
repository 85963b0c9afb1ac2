// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.*;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
  private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
  private final AttributeInstance maxHealth = new AttributeInstance(20);
  private final EntityEquipment equipment = new EntityEquipment();
  private double health = 20;
  private int air = 300;
  private boolean ai = true, aware = true;
  private LivingEntity target;

  public CraftLivingEntity(net.minecraft.server.v1_16_R2.Entity e) { super(e); }

  /**
   * Other types use a flat 1 block, not their real eye height.
   */
  public Location getEyeLocation() { return getLocation().add(0, this instanceof Player || this instanceof Villager ? 1.62 : 1, 0); }
  public double getHealth() { return health; }
  // the only attribute
  public AttributeInstance getAttribute(Attribute a) { return maxHealth; }

  public void setHealth(double h) {
    if (h < 0 || h > maxHealth.getBaseValue()) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getBaseValue());
    health = h;
    if (h == 0) die();
  }

  public void damage(double amount) { damage(new EntityDamageEvent(this, DamageCause.CUSTOM, amount)); }
  public void damage(double amount, Entity source) { damage(new EntityDamageByEntityEvent(source, this, source instanceof Projectile ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK, amount)); }

  private void damage(EntityDamageEvent e) {
    if (dead) return;
    Bukkit.getPluginManager().callEvent(e);
    if (e.isCancelled()) return;
    // Damage comes straight off health here, with no armour, invulnerability time or death event;
    // at zero the entity is simply removed.
    health = Math.max(0, health - e.getDamage());
    if (health == 0) die();
  }

  void die() { remove(); }

  // only a stronger or longer one replaces it
  public boolean addPotionEffect(PotionEffect e) {
    PotionEffect o = effects.get(e.getType());
    if (o == null || e.getAmplifier() > o.getAmplifier() || e.getAmplifier() == o.getAmplifier() && e.getDuration() > o.getDuration()) effects.put(e.getType(), e);
    return true;
  }

  public boolean addPotionEffects(Collection<PotionEffect> c) {
    for (PotionEffect e : c) addPotionEffect(e);
    return true;
  }

  public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
  public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
  public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

  // harness
  public void tickEffects() {
    effects.replaceAll((t, e) -> new PotionEffect(t, e.getDuration() - 1, e.getAmplifier(), e.isAmbient(), e.hasParticles()));
    effects.values().removeIf(e -> e.getDuration() <= 0);
  }

  public EntityEquipment getEquipment() { return equipment; }
  public int getRemainingAir() { return air; }
  public void setRemainingAir(int ticks) { air = ticks; }
  public int getMaximumAir() { return 300; }
  public boolean hasAI() { return ai; }
  public void setAI(boolean ai) { this.ai = ai; }
  // no items lie about
  public void setCanPickupItems(boolean pickup) {}
  public boolean isInvisible() { return entity.getDataWatcher().invisible; }
  // Creature's
  public LivingEntity getTarget() { return target; }
  public void setTarget(LivingEntity target) { this.target = target; }
  public boolean isAware() { return aware; }
  public void setAware(boolean aware) { this.aware = aware; }
}
