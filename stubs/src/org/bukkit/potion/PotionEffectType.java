// Host stand-in.
package org.bukkit.potion;

import org.bukkit.Color;

/**
 * Only these named types exist, with no lookup by name as Bukkit has.
 */
public final class PotionEffectType {
  public static final PotionEffectType SPEED = t("SPEED", 0x7CAFC6), SLOW = t("SLOW", 0x5A6C81), INCREASE_DAMAGE = t("INCREASE_DAMAGE", 0x932423),
      HEAL = t("HEAL", 0xF82423), HARM = t("HARM", 0x430A09), JUMP = t("JUMP", 0x22FF4C), REGENERATION = t("REGENERATION", 0xCD5CAB),
      DAMAGE_RESISTANCE = t("DAMAGE_RESISTANCE", 0x99453A), FIRE_RESISTANCE = t("FIRE_RESISTANCE", 0xE49A3A),
      WATER_BREATHING = t("WATER_BREATHING", 0x2E5299), INVISIBILITY = t("INVISIBILITY", 0x7F8392), NIGHT_VISION = t("NIGHT_VISION", 0x1F1FA1),
      WEAKNESS = t("WEAKNESS", 0x484D48), POISON = t("POISON", 0x4E9331), GLOWING = t("GLOWING", 0x94A061), LUCK = t("LUCK", 0x339900),
      SLOW_FALLING = t("SLOW_FALLING", 0xFFEFD1);
  private final String name;
  private final Color color;

  private PotionEffectType(String name, int rgb) { this.name = name; color = Color.fromRGB(rgb); }

  private static PotionEffectType t(String name, int rgb) { return new PotionEffectType(name, rgb); }
  public String getName() { return name; }
  public Color getColor() { return color; }
}
