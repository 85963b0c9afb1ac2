package com.pritalor.astraltravel.sys;

import com.pritalor.astraltravel.sys.config.PluginConfig;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

/**
 * The permission nodes that plugin.yml declares, and numeric nodes such as
 * astraltravel.duration.60 that override the configured duration and cooldown.
 */
public class Permissions {

    private static final String PROJECT = "astraltravel.project";
    private static final String LEAP = "astraltravel.leap";
    private static final String DURATION = "astraltravel.duration.";
    private static final String COOLDOWN = "astraltravel.cooldown.";

    public static boolean canProject(Player player) {
        return player.hasPermission(PROJECT);
    }

    public static boolean canLeap(Player player) {
        return player.hasPermission(LEAP);
    }

    /**
     * The longest duration among the player's numeric nodes, else the configured one.
     */
    public static int getProjectionDuration(Player player) {
        // Highest for duration, so the most generous node wins.
        Integer duration = getNumber(player, DURATION, true);
        return duration != null ? duration : PluginConfig.getProjectionDuration();
    }

    /**
     * The shortest cooldown among the player's numeric nodes, else the configured one.
     */
    public static int getProjectionCooldown(Player player) {
        Integer cooldown = getNumber(player, COOLDOWN, false);
        return cooldown != null ? cooldown : PluginConfig.getProjectionCooldown();
    }

    /**
     * Granted nodes under the prefix whose rest is a number. Returns null when there is none.
     */
    private static Integer getNumber(Player player, String prefix, boolean highest) {
        Integer found = null;
        for (PermissionAttachmentInfo info : player.getEffectivePermissions()) {
            String node = info.getPermission();
            // Only granted nodes count; a node set to false is skipped.
            if (info.getValue() && node.startsWith(prefix)) {
                try {
                    // astraltravel.duration.60 gives 60. A wildcard or an overflowing number
                    // throws and is skipped. A negative number parses and counts.
                    int number = Integer.parseInt(node.substring(prefix.length()));
                    // With nodes 30 and 60, duration picks 60 and cooldown picks 30.
                    if (found == null || (highest ? number > found : number < found)) {
                        found = number;
                    }
                } catch (NumberFormatException ignored) {}
            }
        }
        return found;
    }

}
