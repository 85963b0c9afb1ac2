// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public abstract class CraftProjectile extends CraftEntity implements Projectile {
  /**
   * Kept only in this field, while CraftBukkit reads the shooter from the handle.
   */
  private ProjectileSource shooter;

  public CraftProjectile(net.minecraft.server.v1_16_R2.Entity e) { super(e); }

  public ProjectileSource getShooter() { return shooter; }
  public void setShooter(ProjectileSource shooter) { this.shooter = shooter; }
}
