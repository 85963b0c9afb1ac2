// Host stand-in.
package org.bukkit.enchantments;

public class Enchantment {
  public static final Enchantment OXYGEN = new Enchantment(), FIRE_ASPECT = new Enchantment();

  private Enchantment() {}
}
