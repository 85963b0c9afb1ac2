// Host stand-in.
package net.minecraft.server.v1_16_R2;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftEntity;
import org.bukkit.entity.EntityType;

public class Entity {
  private static int entityCount;
  private final int id = ++entityCount;
  private final DataWatcher datawatcher = new DataWatcher();
  private CraftEntity bukkitEntity;
  public final EntityType type;
  public final List<Entity> passengers = new ArrayList<>();
  public Entity vehicle;
  public World world;
  public UUID uniqueID = UUID.randomUUID();
  public double x, y, z;
  public float yaw, pitch;

  public Entity(EntityTypes entityTypes, World world) { type = entityTypes.bukkit; this.world = world; }

  public int getId() { return id; }
  public DataWatcher getDataWatcher() { return datawatcher; }
  /**
   * A plain boolean here, whereas the server's entity sets a shared flag bit in its metadata.
   */
  public void setInvisible(boolean invisible) { datawatcher.invisible = invisible; }
  public void setPose(EntityPose pose) { datawatcher.pose = pose; }

  public void setLocation(double x, double y, double z, float yaw, float pitch) {
    this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
  }

  // always the same one
  public CraftEntity getBukkitEntity() {
    if (bukkitEntity == null) bukkitEntity = CraftEntity.getEntity((CraftServer) Bukkit.getServer(), this);
    return bukkitEntity;
  }
}
