// Host stand-in.
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
  private World world;
  private double x, y, z;
  private float yaw, pitch;

  public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

  public Location(World world, double x, double y, double z, float yaw, float pitch) {
    this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
  }

  public World getWorld() { return world; }
  public void setWorld(World world) { this.world = world; }
  public double getX() { return x; }
  public double getY() { return y; }
  public double getZ() { return z; }
  public float getYaw() { return yaw; }
  public float getPitch() { return pitch; }
  public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
  public Vector toVector() { return new Vector(x, y, z); }
  public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }
  public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
  /**
   * No same-world check is made here; Bukkit throws IllegalArgumentException for Locations in
   * differing worlds.
   */
  public Location subtract(Location l) { return add(-l.x, -l.y, -l.z); }

  public Location setDirection(Vector v) {
    double vx = v.getX(), vz = v.getZ(), xz = Math.sqrt(vx * vx + vz * vz);
    if (xz == 0) { pitch = v.getY() > 0 ? -90 : 90; return this; }
    yaw = (float) Math.toDegrees((Math.atan2(-vx, vz) + 2 * Math.PI) % (2 * Math.PI));
    pitch = (float) Math.toDegrees(Math.atan(-v.getY() / xz));
    return this;
  }

  public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

  public boolean equals(Object o) {
    if (!(o instanceof Location)) return false;
    Location l = (Location) o;
    // Uses == here, so NaN never matches and -0.0 equals 0.0, unlike Bukkit's bit-wise comparison.
    return Objects.equals(world, l.world) && x == l.x && y == l.y && z == l.z && yaw == l.yaw && pitch == l.pitch;
  }

  public int hashCode() { return Objects.hash(world, x, y, z, yaw, pitch); }
}
