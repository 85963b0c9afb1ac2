// Host stand-in.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutEntityHeadRotation implements Packet<PacketListenerPlayOut> {
  public final int id;
  public final byte yaw;

  public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw) { id = entity.getId(); this.yaw = yaw; }
}
