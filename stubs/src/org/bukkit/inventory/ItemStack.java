// Host stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private final Map<Enchantment, Integer> enchantments = new HashMap<>();

  public ItemStack(Material type) { this.type = type; }

  public Material getType() { return type; }
  public void addUnsafeEnchantment(Enchantment e, int level) { enchantments.put(e, level); }
  public int getEnchantmentLevel(Enchantment e) { return enchantments.getOrDefault(e, 0); }
  // enchantments are all the meta here
  public boolean hasItemMeta() { return !enchantments.isEmpty(); }
  public ItemMeta getItemMeta() { return new ItemMeta(enchantments); }
}
