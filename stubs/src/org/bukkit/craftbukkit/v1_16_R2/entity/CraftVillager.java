// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import org.bukkit.entity.Villager;

public class CraftVillager extends CraftLivingEntity implements Villager {
  public CraftVillager(net.minecraft.server.v1_16_R2.Entity e) { super(e); }

  // spawned grown up
  public void setAdult() {}
}
