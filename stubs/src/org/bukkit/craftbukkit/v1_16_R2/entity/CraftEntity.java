// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import java.util.*;
import net.minecraft.server.v1_16_R2.EntityPlayer;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_16_R2.*;
import org.bukkit.entity.*;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

// Place, id, flags and riding live on the handle.
public class CraftEntity implements Entity {
  protected final net.minecraft.server.v1_16_R2.Entity entity;
  private Vector velocity = new Vector();
  private int fireTicks, portalCooldown;
  private float fallDistance;
  private boolean gravity = true, silent; // not simulated
  boolean dead;

  public CraftEntity(net.minecraft.server.v1_16_R2.Entity entity) { this.entity = entity; }

  public static CraftEntity getEntity(CraftServer server, net.minecraft.server.v1_16_R2.Entity e) {
    switch (e.type) {
      case PLAYER: return new CraftPlayer(server, (EntityPlayer) e);
      case VILLAGER: return new CraftVillager(e);
      case ARROW: return new CraftArrow(e);
      case SPECTRAL_ARROW: return new CraftSpectralArrow(e);
      case SPLASH_POTION: return new CraftThrownPotion(e);
      case AREA_EFFECT_CLOUD: return new CraftAreaEffectCloud(e);
      default: return new CraftMonster(e);
    }
  }

  public net.minecraft.server.v1_16_R2.Entity getHandle() { return entity; }
  public EntityType getType() { return entity.type; }
  public Location getLocation() { return new Location(getWorld(), entity.x, entity.y, entity.z, entity.yaw, entity.pitch); }
  public World getWorld() { return entity.world.getWorld(); }
  public UUID getUniqueId() { return entity.uniqueID; }
  public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }

  // a rider gets off first
  public boolean teleport(Location to) {
    // Dead entities and ones carrying passengers still move here; CraftBukkit refuses to teleport
    // either.
    if (entity.vehicle != null) entity.vehicle.getBukkitEntity().removePassenger(this);
    if (this instanceof Player) {
      PlayerTeleportEvent e = new PlayerTeleportEvent((Player) this, getLocation(), to.clone());
      Bukkit.getPluginManager().callEvent(e);
      if (e.isCancelled()) return false;
    }
    // The original destination is used, so a listener's change to the event's target is ignored,
    // unlike CraftBukkit.
    net.minecraft.server.v1_16_R2.World w = ((CraftWorld) to.getWorld()).getHandle();
    if (entity.world.entities.remove(entity)) w.entities.add(entity);
    entity.world = w;
    entity.setLocation(to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
    return true;
  }

  public Vector getVelocity() { return velocity.clone(); }
  public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }
  public int getFireTicks() { return fireTicks; }
  public void setFireTicks(int ticks) { fireTicks = ticks; }
  public int getPortalCooldown() { return portalCooldown; }
  public void setPortalCooldown(int cooldown) { portalCooldown = cooldown; }
  public float getFallDistance() { return fallDistance; }
  public void setFallDistance(float distance) { fallDistance = distance; }
  public Entity getVehicle() { return entity.vehicle == null ? null : entity.vehicle.getBukkitEntity(); }
  public boolean isInsideVehicle() { return entity.vehicle != null; }

  public boolean addPassenger(Entity passenger) {
    net.minecraft.server.v1_16_R2.Entity p = ((CraftEntity) passenger).entity;
    if (p.vehicle != null && !p.vehicle.getBukkitEntity().removePassenger(passenger)) return false;
    p.vehicle = entity;
    return entity.passengers.add(p);
  }

  public boolean removePassenger(Entity passenger) {
    net.minecraft.server.v1_16_R2.Entity p = ((CraftEntity) passenger).entity;
    if (p.vehicle != entity) return false;
    EntityDismountEvent e = new EntityDismountEvent(passenger, this);
    Bukkit.getPluginManager().callEvent(e);
    if (e.isCancelled()) return false;
    p.vehicle = null;
    return entity.passengers.remove(p);
  }

  public void setGravity(boolean gravity) { this.gravity = gravity; }
  public void setSilent(boolean silent) { this.silent = silent; }
  public void setGlowing(boolean glowing) { entity.getDataWatcher().glowing = glowing; }
  public boolean isGlowing() { return entity.getDataWatcher().glowing; }
  public boolean isValid() { return !dead && entity.world.entities.contains(entity); }
  public boolean isDead() { return dead; }
  /**
   * A fixed player-sized box for every type; CraftBukkit reports each entity's own size.
   */
  public double getWidth() { return 0.6; }
  public double getHeight() { return 1.8; }

  public void remove() {
    dead = true;
    // Removal is immediate here; CraftBukkit marks the entity dead and the world drops it on a
    // later tick.
    entity.world.entities.remove(entity);
    if (entity.vehicle != null) entity.vehicle.passengers.remove(entity);
    entity.vehicle = null;
    for (net.minecraft.server.v1_16_R2.Entity p : entity.passengers) p.vehicle = null;
    entity.passengers.clear();
  }

  public List<Entity> getNearbyEntities(double x, double y, double z) {
    List<Entity> near = new ArrayList<>();
    for (net.minecraft.server.v1_16_R2.Entity e : entity.world.entities) {
      // Compares positions only, not bounding boxes as CraftBukkit does, so a large entity just
      // beyond the range is missed.
      if (e != entity && Math.abs(e.x - entity.x) <= x && Math.abs(e.y - entity.y) <= y && Math.abs(e.z - entity.z) <= z) near.add(e.getBukkitEntity());
    }
    return near;
  }
}
