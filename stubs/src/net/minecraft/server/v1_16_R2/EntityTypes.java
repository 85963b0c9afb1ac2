// Host stand-in.
package net.minecraft.server.v1_16_R2;

import org.bukkit.entity.EntityType;

public final class EntityTypes {
  public static final EntityTypes VILLAGER = new EntityTypes(EntityType.VILLAGER);
  final EntityType bukkit;

  public EntityTypes(EntityType bukkit) { this.bukkit = bukkit; }
}
