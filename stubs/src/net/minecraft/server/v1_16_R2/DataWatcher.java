// Host stand-in.
package net.minecraft.server.v1_16_R2;

public class DataWatcher {
  public boolean invisible, glowing;
  public EntityPose pose = EntityPose.STANDING;
}
