/*
 * A per-player projection cooldown, counted down in whole seconds. A static map from player UUID
 * to the running instance lets callers ask whether a player is cooling and how many seconds
 * remain. When the count reaches zero, the instance removes itself from the map and tells the
 * player.
 */
package com.pritalor.astraltravel.util;

import com.pritalor.astraltravel.AstralTravel;
import com.pritalor.astraltravel.sys.Language;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Cooldown extends BukkitRunnable {

    /**
     * Holds only players whose countdown is still running.
     */
    private static Map<UUID, Cooldown> playerToCooldown = new HashMap<>();

    public static boolean isCooling(UUID playerID) {
        return playerToCooldown.containsKey(playerID);
    }

    public static int getCount(UUID playerID) {
        // Call isCooling first: for a UUID not in the map, get returns null and this throws.
        return playerToCooldown.get(playerID).getCount();
    }

    private int count;
    private Player player;
    private UUID playerID;

    public Cooldown(Player player, int count) {

        // A count of zero or less registers nothing and starts no task, so the player never counts
        // as cooling.
        if (count > 0) {
            this.count = count;
            this.player = player;
            this.playerID = player.getUniqueId();
            playerToCooldown.put(playerID, this);
            runTaskTimer(AstralTravel.getPlugin(), 20, 20);
        }

    }

    @Override
    public void run() {
        count = count - 1;
        // For example, with count 3 the task runs at one, two and three seconds, and the third run
        // ends the cooldown.
        if (count <= 0) {
            cancel();
            playerToCooldown.remove(playerID);
            player.sendMessage(ChatColor.LIGHT_PURPLE + Language.INFO_PROJECTION_READY.toString());
        }
    }

    public int getCount() {
        return count;
    }

}
