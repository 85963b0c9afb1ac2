// Host stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.util.Vector;

public interface Entity {
  EntityType getType();
  Location getLocation();
  World getWorld();
  UUID getUniqueId();
  boolean teleport(Location location);
  boolean teleport(Entity destination);
  Vector getVelocity();
  void setVelocity(Vector velocity);
  int getFireTicks();
  void setFireTicks(int ticks);
  int getPortalCooldown();
  void setPortalCooldown(int cooldown);
  float getFallDistance();
  void setFallDistance(float distance);
  Entity getVehicle();
  boolean isInsideVehicle();
  boolean addPassenger(Entity passenger);
  boolean removePassenger(Entity passenger);
  void setGravity(boolean gravity);
  void setSilent(boolean silent);
  void setGlowing(boolean glowing);
  boolean isGlowing();
  void remove();
  boolean isValid();
  boolean isDead();
  List<Entity> getNearbyEntities(double x, double y, double z);
  double getWidth();
  double getHeight();
}
