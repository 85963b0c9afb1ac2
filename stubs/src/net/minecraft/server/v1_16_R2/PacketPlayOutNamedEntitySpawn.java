// Host stand-in.
package net.minecraft.server.v1_16_R2;

import java.util.UUID;

public class PacketPlayOutNamedEntitySpawn implements Packet<PacketListenerPlayOut> {
  public final int id;
  public final UUID uuid;
  public final double x, y, z;

  /**
   * Yaw and pitch not recorded here.
   */
  public PacketPlayOutNamedEntitySpawn(EntityHuman human) { id = human.getId(); uuid = human.uniqueID; x = human.x; y = human.y; z = human.z; }
}
