// Host stand-in.
package org.bukkit.util;

import java.util.Objects;

/**
 * Equals compares exactly, where Bukkit's Vector allows a small epsilon difference.
 */
public class Vector {
  private double x, y, z;

  public Vector() {}
  public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

  public double getX() { return x; }
  public double getY() { return y; }
  public double getZ() { return z; }
  public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
  public Vector normalize() { return multiply(1 / Math.sqrt(x * x + y * y + z * z)); }
  public Vector clone() { return new Vector(x, y, z); }
  public boolean equals(Object o) { return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z; }
  public int hashCode() { return Objects.hash(x, y, z); }
}
