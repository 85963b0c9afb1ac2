// Host stand-in.
package net.minecraft.server.v1_16_R2;

// health and effects are kept on the Bukkit side
public class EntityLiving extends Entity {
  public EntityLiving(EntityTypes entityTypes, World world) { super(entityTypes, world); }
}
