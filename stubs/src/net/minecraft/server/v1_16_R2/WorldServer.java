// Host stand-in.
package net.minecraft.server.v1_16_R2;

import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;

public class WorldServer extends World {
  public WorldServer(CraftWorld world) { super(world); }
}
