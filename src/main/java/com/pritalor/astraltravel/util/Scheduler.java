package com.pritalor.astraltravel.util;

import com.pritalor.astraltravel.AstralTravel;

import org.bukkit.Bukkit;

public class Scheduler {

    /**
     * Runs the task on the server's scheduler after the given ticks. Nothing is scheduled while the
     * plugin shuts down, since a disabled plugin may not schedule tasks.
     */
    public static void runLater(Runnable runnable, long ticks) {
        // Skipped tasks are dropped without running, and callers get no sign.
        if (!AstralTravel.isShuttingDown()) {
            Bukkit.getScheduler().runTaskLater(AstralTravel.getPlugin(), runnable, ticks);
        }
    }

}
