// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import org.bukkit.entity.SpectralArrow;

public class CraftSpectralArrow extends CraftProjectile implements SpectralArrow {
  public CraftSpectralArrow(net.minecraft.server.v1_16_R2.Entity e) { super(e); }
}
