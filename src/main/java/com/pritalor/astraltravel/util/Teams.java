/*
 * Puts players who are projecting on a shared "AstralTravel[p]" team in the main scoreboard,
 * colours the team light purple and makes them glow. Any other team a player was on is remembered
 * so that removePlayer can put them back on it. All state is static, and astralTeam is set only by
 * init, so a Teams object must be constructed before addPlayer, removePlayer or shutdown are
 * called.
 */
package com.pritalor.astraltravel.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Teams {

    private static Map<UUID, Team> playerToTeam = new HashMap<>();
    private static Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
    private static final String ASTRAL_TEAM = "AstralTravel[p]";
    private static Team astralTeam;

    public Teams () {
        init();
    }

    private void init() {
        //Register Teams
        astralTeam = scoreboard.getTeam(ASTRAL_TEAM) != null ? scoreboard.getTeam(ASTRAL_TEAM) : scoreboard.registerNewTeam(ASTRAL_TEAM);
        astralTeam.setColor(ChatColor.LIGHT_PURPLE);
    }

    public static void addPlayer(Player player) {
        Team cTeam = scoreboard.getEntryTeam(player.getName());
        if (cTeam != null) {
            // Teams whose name contains "[p]", including the astral team itself, are not saved, so
            // adding a player twice never replaces the saved team with the astral one.
            if (!cTeam.getName().contains("[p]")) {
                playerToTeam.put(player.getUniqueId(), cTeam);
            }
        }
        // An entry can be on only one team per scoreboard, so this also takes the player off their
        // previous team.
        astralTeam.addEntry(player.getName());
        player.setGlowing(true);
    }

    public static void removePlayer(Player player) {
        astralTeam.removeEntry(player.getName());
        player.setGlowing(false);
        if (playerToTeam.containsKey(player.getUniqueId())) {
            // Puts the player back on the team held before addPlayer, and forgets it.
            playerToTeam.remove(player.getUniqueId()).addEntry(player.getName());
        }
    }

    public static void shutdown() {
        // Removes the astral team and all of its entries from the main scoreboard.
        astralTeam.unregister();
    }

}
