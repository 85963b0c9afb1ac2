// Host stand-in.
package org.bukkit;

public final class Color {
  private final int red, green, blue;

  private Color(int red, int green, int blue) { this.red = red; this.green = green; this.blue = blue; }

  /**
   * Extra high bits are masked off; Bukkit throws instead.
   */
  public static Color fromRGB(int rgb) { return new Color(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255); }
  public static Color fromBGR(int blue, int green, int red) { return new Color(red, green, blue); }
  public int getRed() { return red; }
  public int getGreen() { return green; }
  public int getBlue() { return blue; }
}
