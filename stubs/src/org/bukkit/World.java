// Host stand-in.
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

public interface World {
  String getName();
  List<Player> getPlayers();
  List<Entity> getEntities();
  Block getBlockAt(int x, int y, int z);
  Entity spawnEntity(Location location, EntityType type);
  void spawnParticle(Particle particle, double x, double y, double z, int count, double dx, double dy, double dz);
  void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz, double extra);
  <T> void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz, double extra, T data);
}
