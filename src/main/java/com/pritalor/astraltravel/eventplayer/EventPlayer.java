package com.pritalor.astraltravel.eventplayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

/**
 * The player that other plugins see in a simulated hit or target: the projecting player, with the
 * same unique id and name, standing where the body's villager is.
 */
public class EventPlayer extends CraftPlayer {

    private final Villager serverEntity;

    public EventPlayer(Player player, Villager serverEntity) {
        // Wraps the same server-side player handle, so everything but location and eye location is
        // the real player's.
        super((CraftServer) Bukkit.getServer(), ((CraftPlayer) player).getHandle());
        this.serverEntity = serverEntity;
    }

    @Override
    public Location getLocation() {
        // Range and line-of-sight checks in other plugins then measure from the body, not the
        // astral form.
        return serverEntity.getLocation();
    }

    @Override
    public Location getEyeLocation() {
        return serverEntity.getEyeLocation();
    }

}
