/*
 * Captures a player's vehicle, sleeping state and flying state once, at construction. The getters
 * then return those values even if the player changes afterwards.
 */
package com.pritalor.astraltravel.util;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class TransitionInfo {

    private Entity vehicle;
    private boolean sleeping;
    private boolean flying;

    public TransitionInfo(Player player) {
        vehicle = player.getVehicle();
        sleeping = player.isSleeping();
        flying = player.isFlying();
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public boolean isFlying() {
        return flying;
    }
}
