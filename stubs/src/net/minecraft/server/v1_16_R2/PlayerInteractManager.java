// Host stand-in.
package net.minecraft.server.v1_16_R2;

public class PlayerInteractManager {
  /**
   * World argument ignored.
   */
  public PlayerInteractManager(WorldServer world) {}
}
