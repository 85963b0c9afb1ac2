// Host stand-in.
package net.minecraft.server.v1_16_R2;

import com.mojang.authlib.GameProfile;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
  public PlayerConnection playerConnection;

  /**
   * Ignores the server and interact manager arguments.
   */
  public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager interactManager) { super(world, profile); }

  public CraftPlayer getBukkitEntity() { return (CraftPlayer) super.getBukkitEntity(); }
}
