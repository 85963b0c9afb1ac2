/*
 * Implements IVUtil against the 1.16 R2 server internals by casting Bukkit objects to their
 * CraftBukkit handles. It reads a player's skin texture, resends a player's metadata to their own
 * client, spawns the invisible, silent, slowed villager that stands where the player was, and
 * sends a destroy packet to hide an entity from one player.
 */
package com.pritalor.astraltravel.util.V;

import com.pritalor.astraltravel.fakeplayer.SkinData;
import com.pritalor.astraltravel.util.Scheduler;
import com.pritalor.astraltravel.util.TransitionInfo;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import net.minecraft.server.v1_16_R2.EntityPlayer;
import net.minecraft.server.v1_16_R2.EntityTypes;
import net.minecraft.server.v1_16_R2.EntityVillager;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R2.PlayerConnection;
import net.minecraft.server.v1_16_R2.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class VUtil_V1_16 implements IVUtil {

    @Override
    public SkinData getSkin(Player player) {
        EntityPlayer playerNMS = ((CraftPlayer) player).getHandle();
        GameProfile playerProfile = playerNMS.getProfile();
        // Takes the first "textures" property; a profile with none makes next() throw
        // NoSuchElementException.
        Property property = playerProfile.getProperties().get("textures").iterator().next();
        return new SkinData(property.getValue(), property.getSignature());
    }

    @Override
    public void updateMeta(Player player) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        PlayerConnection connection = entityPlayer.playerConnection;
        // The true flag sends every watched value, not only changed ones, and the packet goes only
        // to this player's own connection.
        connection.sendPacket(new PacketPlayOutEntityMetadata(entityPlayer.getId(), entityPlayer.getDataWatcher(), true));
    }

    @Override
    public Villager getServerEntity(Player player, TransitionInfo transitionInfo) {
        Location spawnLoc = player.getLocation();

        World world = ((CraftWorld) player.getWorld()).getHandle().getMinecraftWorld();
        EntityVillager villagerEntity = new EntityVillager(EntityTypes.VILLAGER, world);

        // The position is set before addEntity, so the villager spawns at the player's location.
        villagerEntity.setLocation(spawnLoc.getX(), spawnLoc.getY(), spawnLoc.getZ(), spawnLoc.getYaw(), spawnLoc.getPitch());
        villagerEntity.setInvisible(true);

        world.addEntity(villagerEntity, CreatureSpawnEvent.SpawnReason.CUSTOM);

        Villager villager = (Villager) villagerEntity.getBukkitEntity();

        // A flying player's villager gets no gravity, so it stays in the air where the player was.
        if (transitionInfo.isFlying()) {
            villager.setGravity(false);
        }

        villager.addPotionEffect(INVISIBLE);
        villager.addPotionEffect(SLOW);
        // An unaware mob does not move or act on its own, so together with SLOW the villager stays
        // in place.
        villager.setAware(false);
        villager.setAdult();
        villager.setCanPickupItems(false);
        villager.setSilent(true);

        // Teleporting to the player copies their location and facing onto the villager.
        villager.teleport(player);

        Entity ride = transitionInfo.getVehicle();
        if (ride != null) {
            // Mounting waits one tick and is skipped if the vehicle has become invalid by then.
            Scheduler.runLater(() -> {
                if (ride.isValid()) {
                    ride.addPassenger(villager);
                }
            }, 1);
        }

        return villager;
    }

    @Override
    public void hide(Entity entity, Player p) {
        // Create destroy packet
        net.minecraft.server.v1_16_R2.Entity e = ((CraftEntity) entity).getHandle();
        PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
        connection.sendPacket(new PacketPlayOutEntityDestroy(new int[] {e.getId()}));
    }
}
