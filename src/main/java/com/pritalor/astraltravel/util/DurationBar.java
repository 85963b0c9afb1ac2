/*
 * A pink boss bar that counts down a projection's remaining time tick by tick for one player, and
 * ends the projection gracefully when it empties. Each bar is registered with the server under a
 * key built from the plugin and the player's UUID. Bars are also kept in a static map, so shutdown
 * can detach and unregister them.
 */
package com.pritalor.astraltravel.util;

import com.pritalor.astraltravel.AstralTravel;
import com.pritalor.astraltravel.astral.Projection;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class DurationBar extends BukkitRunnable {

    private static Map<NamespacedKey, BossBar> bars = new HashMap<>();

    private Projection projection;

    private BossBar bossBar;
    private NamespacedKey key;

    private double current;
    private double ticks;

    public DurationBar(Player player, int seconds, Projection projection) {
        this.projection = projection;
        // seconds must be positive, since ticks is the divisor of the progress. 30 seconds gives
        // 600 ticks.
        this.ticks = seconds * 20;
        this.current = ticks;
        this.key = new NamespacedKey(AstralTravel.getPlugin(), player.getUniqueId().toString());
        this.bossBar = Bukkit.createBossBar(key, null, BarColor.PINK, BarStyle.SOLID);
        bossBar.setVisible(true);
        bossBar.addPlayer(player);
        bars.put(key, bossBar);

        runTaskTimer(AstralTravel.getPlugin(), 1, 1);
    }

    public void run() {
        current -= 1.0;
        if (current < 0.0)
            current = 0.0;
        // Progress falls from 1 to 0: with 600 ticks, after 150 runs it is 450 / 600 = 0.75. The
        // clamp above keeps it from going negative.
        bossBar.setProgress(current / ticks);

        if (current <= 0.0)
            end();
    }

    public void end() {
        projection.endGraceful();
    }

    /**
     * Stops the countdown, drops this bar from the map and unregisters it from the server.
     */
    public void remove() {
        cancel();
        bars.remove(key);
        bossBar.removeAll();
        Bukkit.removeBossBar(key);
    }

    public static void shutdown() {
        for (Map.Entry<NamespacedKey, BossBar> entry : bars.entrySet()) {
            entry.getValue().removeAll();
            Bukkit.removeBossBar(entry.getKey());
        }
    }

}
