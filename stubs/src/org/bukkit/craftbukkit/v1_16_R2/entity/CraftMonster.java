// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import org.bukkit.entity.Monster;

// zombies, endermen, piglins, zombified piglins
public class CraftMonster extends CraftLivingEntity implements Monster {
  public CraftMonster(net.minecraft.server.v1_16_R2.Entity e) { super(e); }
}
