// Host stand-in.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutEntityMetadata implements Packet<PacketListenerPlayOut> {
  public final int id;
  public final boolean invisible, glowing;
  public final EntityPose pose;

  /**
   * Argument all ignored; fields always copied.
   */
  public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all) {
    this.id = id; invisible = watcher.invisible; glowing = watcher.glowing; pose = watcher.pose;
  }
}
