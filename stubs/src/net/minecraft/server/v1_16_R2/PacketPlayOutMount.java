// Host stand-in.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutMount implements Packet<PacketListenerPlayOut> {
  public final int id;
  public final int[] passengers;

  public PacketPlayOutMount(Entity vehicle) {
    id = vehicle.getId();
    passengers = vehicle.passengers.stream().mapToInt(Entity::getId).toArray();
  }
}
