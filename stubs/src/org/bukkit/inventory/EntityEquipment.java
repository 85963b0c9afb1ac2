// Host stand-in.
package org.bukkit.inventory;

/**
 * A plain class with two slots, while Bukkit's EntityEquipment is an interface.
 */
public class EntityEquipment {
  private ItemStack helmet, mainHand;

  public ItemStack getHelmet() { return helmet; }
  public void setHelmet(ItemStack item) { helmet = item; }
  public ItemStack getItemInMainHand() { return mainHand; }
  public void setItemInMainHand(ItemStack item) { mainHand = item; }
}
