/*
 * Draws a projecting player's body on other clients as an NMS EntityPlayer that this class shows
 * only through packets. The constructor builds it with the player's name, skin, position and pose,
 * spawns it for everyone in the player's world and, two ticks later, mounts it on the player's
 * vehicle if there was one. Later calls send teleport, head rotation, metadata, mount or destroy
 * packets to the players in that same world, which is fixed at construction, and show lets a
 * player who arrives later see it, vehicle included.
 */
package com.pritalor.astraltravel.fakeplayer;

import com.pritalor.astraltravel.util.Scheduler;
import com.pritalor.astraltravel.util.TransitionInfo;
import com.pritalor.astraltravel.util.V.VUtil;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

import net.minecraft.server.v1_16_R2.EntityPlayer;
import net.minecraft.server.v1_16_R2.EntityPose;
import net.minecraft.server.v1_16_R2.MinecraftServer;
import net.minecraft.server.v1_16_R2.Packet;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_16_R2.PacketPlayOutMount;
import net.minecraft.server.v1_16_R2.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_16_R2.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_16_R2.PlayerInteractManager;
import net.minecraft.server.v1_16_R2.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class FakePlayer_V1_16 extends FakePlayer {

    /**
     * Holds the profile, position, pose and flags; every packet here is built from it or its id.
     */
    private final EntityPlayer entityPlayer;
    private final World world;
    /**
     * Read by getLocation and getHeadYaw; teleport replaces it with a copy so later edits to the
     * caller's Location do not move it.
     */
    private Location location;
    /**
     * Null until the delayed mount runs and again after dismount; show sends a mount only while it
     * is set.
     */
    private Entity vehicle;

    FakePlayer_V1_16(Player player, TransitionInfo transitionInfo) {
        this.world = player.getWorld();
        this.location = player.getLocation();

        MinecraftServer server = ((CraftServer) Bukkit.getServer()).getServer();
        WorldServer worldServer = ((CraftWorld) world).getHandle();
        // A new UUID keeps the fake apart from the real player on the clients.
        GameProfile profile = new GameProfile(UUID.randomUUID(), player.getName());
        // The skin's value and signature go into the textures property, which the client uses to
        // draw the player's skin.
        SkinData skin = VUtil.getSkin(player);
        profile.getProperties().put("textures", new Property("textures", skin.getValue(), skin.getSignature()));

        entityPlayer = new EntityPlayer(server, worldServer, profile, new PlayerInteractManager(worldServer));
        entityPlayer.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        if (transitionInfo.isSleeping()) {
            entityPlayer.setPose(EntityPose.SLEEPING);
        }

        // Only players already in the world get the fake here; others need show later.
        for (Player p : world.getPlayers()) {
            show(p);
        }
        Entity ride = transitionInfo.getVehicle();
        if (ride != null) {
            // The villager mounts the vehicle one tick later, so the fake mounts after it.
            Scheduler.runLater(() -> {
                // If the vehicle was removed during the delay, vehicle stays null and no mount is
                // ever sent.
                if (ride.isValid()) {
                    vehicle = ride;
                    for (Player p : world.getPlayers()) {
                        sendMount(p);
                    }
                }
            }, 2);
        }
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void teleport(Location location) {
        this.location = location.clone();
        entityPlayer.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        sendAll(new PacketPlayOutEntityTeleport(entityPlayer));
        // Head yaw travels in its own packet, so it follows the teleport to keep the head facing
        // the new yaw.
        sendAll(new PacketPlayOutEntityHeadRotation(entityPlayer, getHeadYaw()));
    }

    /**
     * Adds the fake to the player's tab data so the skin loads, spawns it, and takes it off the
     * tab list again after 40 ticks.
     */
    @Override
    public void show(Player player) {
        // The player info entry comes before the spawn so the client knows the profile and skin
        // when the entity appears.
        send(player, new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer));
        send(player, new PacketPlayOutNamedEntitySpawn(entityPlayer));
        send(player, getMetadata());
        send(player, new PacketPlayOutEntityHeadRotation(entityPlayer, getHeadYaw()));
        if (vehicle != null) {
            sendMount(player);
        }
        // Only the tab entry is removed after 40 ticks; the spawned entity stays.
        Scheduler.runLater(() -> send(player, new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, entityPlayer)), 40);
    }

    @Override
    public void remove() {
        sendAll(new PacketPlayOutEntityDestroy(entityPlayer.getId()));
    }

    /**
     * Sends the vehicle's real passengers, which no longer hold the fake.
     */
    @Override
    public void dismount() {
        if (vehicle != null) {
            // The packet lists the vehicle's real passengers, which never keep the fake after
            // sendMount, so clients drop it from the seat.
            sendAll(new PacketPlayOutMount(((CraftEntity) vehicle).getHandle()));
            vehicle = null;
        }
    }

    @Override
    public void setInvisible(boolean invisible) {
        entityPlayer.setInvisible(invisible);
        sendAll(getMetadata());
    }

    @Override
    public void setGlowing(boolean glowing) {
        entityPlayer.getBukkitEntity().setGlowing(glowing);
        sendAll(getMetadata());
    }

    /**
     * The fake is added to the vehicle's passengers only while the mount packet is built.
     */
    private void sendMount(Player player) {
        net.minecraft.server.v1_16_R2.Entity vehicleNMS = ((CraftEntity) vehicle).getHandle();
        // Adding and then removing right away leaves the server's passenger list as it was.
        vehicleNMS.passengers.add(entityPlayer);
        send(player, new PacketPlayOutMount(vehicleNMS));
        vehicleNMS.passengers.remove(entityPlayer);
    }

    /**
     * Every watched value, so the clients get the current flags and pose.
     */
    private PacketPlayOutEntityMetadata getMetadata() {
        return new PacketPlayOutEntityMetadata(entityPlayer.getId(), entityPlayer.getDataWatcher(), true);
    }

    private byte getHeadYaw() {
        // Degrees become 256 steps per turn: yaw 90 gives 64, and yaw 270 gives 192, which the
        // byte cast stores as -64, the same angle.
        return (byte) (location.getYaw() * 256F / 360F);
    }

    private void sendAll(Packet<?> packet) {
        for (Player player : world.getPlayers()) {
            send(player, packet);
        }
    }

    private void send(Player player, Packet<?> packet) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }

}
