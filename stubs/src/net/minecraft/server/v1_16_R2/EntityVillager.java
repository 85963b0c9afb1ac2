// Host stand-in.
package net.minecraft.server.v1_16_R2;

public class EntityVillager extends EntityLiving {
  public EntityVillager(EntityTypes entityTypes, World world) { super(entityTypes, world); }
}
