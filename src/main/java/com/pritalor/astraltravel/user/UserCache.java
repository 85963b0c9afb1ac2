package com.pritalor.astraltravel.user;

import com.pritalor.astraltravel.AstralTravel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

/**
 * One User per online player, made when first needed and dropped when the player quits. The
 * constructor registers the quit listener.
 */
public class UserCache implements Listener {

    private static Map<UUID, User> users = new HashMap<>();

    public UserCache() {
        Plugin plugin = AstralTravel.getPlugin();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public static User getUser(Player player) {
        // Created on the first lookup; later lookups return the same User until the player quits.
        return users.computeIfAbsent(player.getUniqueId(), playerID -> new User(player));
    }

    /**
     * MONITOR runs after the other handlers, so they can still read the player's User during the
     * quit.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent e) {
        users.remove(e.getPlayer().getUniqueId());
    }

}
