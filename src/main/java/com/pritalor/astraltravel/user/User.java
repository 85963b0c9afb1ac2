/*
 * Wraps a player and fetches their projection cooldown and duration from Permissions the first
 * time each is asked for. Both values are then cached, so this instance never sees later
 * permission changes.
 */
package com.pritalor.astraltravel.user;

import com.pritalor.astraltravel.sys.Permissions;

import org.bukkit.entity.Player;

public class User {

    private Integer duration;
    private Integer cooldown;
    private final Player player;

    public User(Player player) {
        this.player = player;
    }

    public Integer getCooldown() {
        // A null value means the lookup has not happened yet.
        if (cooldown == null) {
            cooldown = Permissions.getProjectionCooldown(player);
        }
        return cooldown;
    }

    public Integer getDuration() {
        if (duration == null) {
            duration = Permissions.getProjectionDuration(player);
        }
        return duration;
    }

    public Player getPlayer() {
        return player;
    }
}
