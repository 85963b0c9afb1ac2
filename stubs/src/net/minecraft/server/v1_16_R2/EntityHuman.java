// Host stand-in.
package net.minecraft.server.v1_16_R2;

import com.mojang.authlib.GameProfile;
import org.bukkit.entity.EntityType;

public class EntityHuman extends EntityLiving {
  private final GameProfile profile;

  public EntityHuman(World world, GameProfile profile) {
    super(new EntityTypes(EntityType.PLAYER), world);
    this.profile = profile;
    uniqueID = profile.getId();
  }

  public GameProfile getProfile() { return profile; }
}
