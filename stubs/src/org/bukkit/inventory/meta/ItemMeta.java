// Host stand-in.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
  private final Map<Enchantment, Integer> enchantments;

  public ItemMeta(Map<Enchantment, Integer> enchantments) { this.enchantments = new HashMap<>(enchantments); }

  public boolean hasEnchants() { return !enchantments.isEmpty(); }
  public boolean hasEnchant(Enchantment e) { return enchantments.containsKey(e); }
  public int getEnchantLevel(Enchantment e) { return enchantments.getOrDefault(e, 0); }
}
