// Host stand-in.
package org.bukkit.potion;

import static org.bukkit.potion.PotionEffectType.*;

public enum PotionType {
  UNCRAFTABLE(null), WATER(null), MUNDANE(null), THICK(null), AWKWARD(null), NIGHT_VISION(PotionEffectType.NIGHT_VISION), INVISIBILITY(PotionEffectType.INVISIBILITY),
  JUMP(PotionEffectType.JUMP), FIRE_RESISTANCE(PotionEffectType.FIRE_RESISTANCE), SPEED(PotionEffectType.SPEED), SLOWNESS(SLOW), WATER_BREATHING(PotionEffectType.WATER_BREATHING), INSTANT_HEAL(HEAL),
  INSTANT_DAMAGE(HARM), POISON(PotionEffectType.POISON), REGEN(REGENERATION), STRENGTH(INCREASE_DAMAGE), WEAKNESS(PotionEffectType.WEAKNESS), LUCK(PotionEffectType.LUCK),
  TURTLE_MASTER(SLOW), SLOW_FALLING(PotionEffectType.SLOW_FALLING);
  private final PotionEffectType effect;

  /**
   * Keeps only the effect type, while Bukkit's also records whether a type can be extended or
   * upgraded.
   */
  PotionType(PotionEffectType effect) { this.effect = effect; }

  public PotionEffectType getEffectType() { return effect; }
}
