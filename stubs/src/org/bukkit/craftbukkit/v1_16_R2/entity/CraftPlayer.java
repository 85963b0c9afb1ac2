// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import java.util.*;
import net.minecraft.server.v1_16_R2.*;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class CraftPlayer extends CraftLivingEntity implements Player {
  // harness
  public final List<Sound> sounds = new ArrayList<>();
  private final Map<String, Boolean> permissions = new LinkedHashMap<>();
  private final CraftServer server;
  private GameMode mode = GameMode.SURVIVAL;
  private boolean op, flying;

  public CraftPlayer(CraftServer server, EntityPlayer entity) { super(entity); this.server = server; }

  public EntityPlayer getHandle() { return (EntityPlayer) entity; }
  public String getName() { return getHandle().getProfile().getName(); }
  /**
   * Unlike CraftBukkit, which sends the text to the player's client, this stub prints the name and
   * the message to the server with colour codes stripped.
   */
  public void sendMessage(String message) { server.print(getName() + " < " + ChatColor.stripColor(message)); }
  public void setOp(boolean op) { this.op = op; }
  // harness: "-node" grants it false
  public void grant(String node) { permissions.put(node.replaceFirst("^-", "").toLowerCase(), !node.startsWith("-")); }

  public boolean hasPermission(String node) {
    Boolean granted = permissions.get(node.toLowerCase());
    return granted != null ? granted : server.permissionDefault(node, op);
  }

  /**
   * Lists only nodes set through grant, while CraftBukkit also includes default and inherited
   * permissions.
   */
  public Set<PermissionAttachmentInfo> getEffectivePermissions() {
    Set<PermissionAttachmentInfo> s = new LinkedHashSet<>();
    permissions.forEach((node, value) -> s.add(new PermissionAttachmentInfo(node, value)));
    return s;
  }

  public GameMode getGameMode() { return mode; }

  public void setGameMode(GameMode m) {
    if (m == mode) return;
    PlayerGameModeChangeEvent e = new PlayerGameModeChangeEvent(this, m);
    Bukkit.getPluginManager().callEvent(e);
    if (e.isCancelled()) return;
    mode = m;
    flying = m == GameMode.SPECTATOR || m == GameMode.CREATIVE && flying;
  }

  public boolean isFlying() { return flying; }
  public void setFlying(boolean value) { flying = value; }
  public boolean isSleeping() { return entity.getDataWatcher().pose == EntityPose.SLEEPING; }

  // harness use
  public boolean sleep(Location l, boolean force) {
    // Ignores force and any bed check, and always succeeds, while CraftBukkit can refuse and
    // return false.
    entity.setLocation(l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
    entity.setPose(EntityPose.SLEEPING);
    return true;
  }

  public void wakeup(boolean setSpawnLocation) {
    if (!isSleeping()) throw new IllegalStateException("Not sleeping");
    entity.setPose(EntityPose.STANDING);
  }

  /**
   * Only records the sound; location, volume and pitch are ignored and nothing is played.
   */
  public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }

  void die() {
    dead = true;
    PlayerDeathEvent e = new PlayerDeathEvent(this, new ArrayList<>(), 0, getName() + " died");
    Bukkit.getPluginManager().callEvent(e);
    if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) server.print(e.getDeathMessage());
  }
}
