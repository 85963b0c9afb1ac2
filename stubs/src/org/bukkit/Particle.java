// Host stand-in.
package org.bukkit;

public enum Particle {
  REDSTONE, SPELL_MOB, SPELL_MOB_AMBIENT;

  /**
   * No getters here.
   */
  public static class DustOptions {
    private final Color color;
    private final float size;

    public DustOptions(Color color, float size) { this.color = color; this.size = size; }
  }
}
