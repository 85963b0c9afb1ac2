// Host stand-in.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutEntityDestroy implements Packet<PacketListenerPlayOut> {
  public final int[] ids;

  public PacketPlayOutEntityDestroy(int... ids) { this.ids = ids.clone(); }
}
