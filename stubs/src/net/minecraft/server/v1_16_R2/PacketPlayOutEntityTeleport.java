// Host stand-in.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutEntityTeleport implements Packet<PacketListenerPlayOut> {
  public final int id;
  public final double x, y, z;

  /**
   * Drops yaw, pitch, on-ground.
   */
  public PacketPlayOutEntityTeleport(Entity entity) { id = entity.getId(); x = entity.x; y = entity.y; z = entity.z; }
}
