// Host stand-in.
package net.minecraft.server.v1_16_R2;

import java.util.*;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;
import org.bukkit.event.entity.CreatureSpawnEvent;

public abstract class World {
  public final List<Entity> entities = new ArrayList<>();
  private final CraftWorld world;

  protected World(CraftWorld world) { this.world = world; }

  public CraftWorld getWorld() { return world; }
  public WorldServer getMinecraftWorld() { return (WorldServer) this; }

  /**
   * Always adds, ignoring reason; CraftBukkit fires a spawn event.
   */
  public boolean addEntity(Entity entity, CreatureSpawnEvent.SpawnReason reason) {
    entity.world = this;
    return entities.add(entity);
  }
}
