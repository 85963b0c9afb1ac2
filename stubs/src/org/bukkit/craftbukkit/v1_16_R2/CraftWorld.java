// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2;

import java.util.*;
import net.minecraft.server.v1_16_R2.*;
import org.bukkit.*;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.entity.Entity;

public class CraftWorld implements World {
  // harness: {particle, location, count, data}
  public final List<Object[]> particles = new ArrayList<>();
  private final Set<List<Integer>> water = new HashSet<>();
  private final WorldServer world = new WorldServer(this);
  private final String name;

  public CraftWorld(String name) { this.name = name; }

  public WorldServer getHandle() { return world; }
  public String getName() { return name; }

  public List<Entity> getEntities() {
    List<Entity> l = new ArrayList<>();
    for (net.minecraft.server.v1_16_R2.Entity e : world.entities) l.add(e.getBukkitEntity());
    return l;
  }

  public List<Player> getPlayers() {
    List<Player> l = new ArrayList<>();
    for (Entity e : getEntities()) if (e instanceof Player) l.add((Player) e);
    return l;
  }

  // harness
  public void setWater(int x, int y, int z) { water.add(Arrays.asList(x, y, z)); }
  /**
   * Every block is non-liquid unless setWater marked it.
   */
  public Block getBlockAt(int x, int y, int z) { return new Block(water.contains(Arrays.asList(x, y, z))); }

  public Entity spawnEntity(Location loc, EntityType type) {
    // No spawn event fires here, unlike CraftBukkit, which fires CreatureSpawnEvent for living
    // entities.
    net.minecraft.server.v1_16_R2.Entity e = type == EntityType.VILLAGER ? new EntityVillager(EntityTypes.VILLAGER, world)
        : type.isAlive() ? new EntityLiving(new EntityTypes(type), world) : new net.minecraft.server.v1_16_R2.Entity(new EntityTypes(type), world);
    e.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
    world.addEntity(e, null);
    return e.getBukkitEntity();
  }

  public void spawnParticle(Particle particle, double x, double y, double z, int count, double dx, double dy, double dz) {
    spawnParticle(particle, new Location(this, x, y, z), count, dx, dy, dz, 1, null);
  }

  public void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz, double extra) {
    spawnParticle(particle, location, count, dx, dy, dz, extra, null);
  }

  public <T> void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz, double extra, T data) {
    // Particles are only recorded here, never sent to players.
    particles.add(new Object[] {particle, location.clone(), count, data});
  }
}
