// Host stand-in.
package org.bukkit.attribute;

public class AttributeInstance {
  private double base;

  public AttributeInstance(double base) { this.base = base; }

  public double getBaseValue() { return base; }
}
