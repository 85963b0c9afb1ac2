// Host stand-in.
package net.minecraft.server.v1_16_R2;

import java.util.*;

public class PlayerConnection {
  // harness: what this client was shown
  public final List<Packet<?>> packets = new ArrayList<>();

  /**
   * This only records the packet; the real connection sends it to the client.
   */
  public void sendPacket(Packet<?> packet) { packets.add(packet); }
}
