/*
 * Suggests online player names and colon-prefixed world names for whatever follows "/leap " in a
 * player's tab buffer, and leaves other buffers and senders alone.
 */
package com.pritalor.astraltravel.util;

import com.pritalor.astraltravel.AstralTravel;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.Plugin;

/**
 * Completes the first argument of /leap with online players' names and ':' plus world names. The
 * constructor registers this listener.
 */
public class AutoCompleteListener implements Listener {

    /**
     * The trailing space means completion starts only after a space is typed past /leap.
     */
    private static final String LEAP = "/leap ";

    public AutoCompleteListener() {
        Plugin plugin = AstralTravel.getPlugin();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onTabComplete(TabCompleteEvent e) {
        String buffer = e.getBuffer();
        if (e.getSender() instanceof Player && buffer.startsWith(LEAP)) {
            // typed spans all text after "/leap ", spaces included, and is matched
            // case-sensitively; an empty typed matches every player and world.
            String typed = buffer.substring(LEAP.length());
            List<String> completions = new ArrayList<>();
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.getName().startsWith(typed)) {
                    completions.add(player.getName());
                }
            }
            for (World world : Bukkit.getWorlds()) {
                // The colon is part of the match: ":w" matches ":world", while "w" offers only
                // players whose names start with w.
                if ((":" + world.getName()).startsWith(typed)) {
                    completions.add(":" + world.getName());
                }
            }
            // The list replaces the event's completions even when it is empty.
            e.setCompletions(completions);
        }
    }

}
