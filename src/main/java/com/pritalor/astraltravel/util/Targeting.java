/*
 * Runs a repeating task that the constructor starts with an 80-tick delay and an 80-tick period.
 * Each run looks for monsters near the body's villager and fires a SimulatedTargetEvent for every
 * aware, AI-driven, non-neutral one, unless the projection is in creative mode. The event is built
 * with this task, and onValidTarget points the monster at the villager only while the body is not
 * cancelled.
 */
package com.pritalor.astraltravel.util;

import com.pritalor.astraltravel.AstralTravel;
import com.pritalor.astraltravel.astral.Body;
import com.pritalor.astraltravel.astral.Projection;
import com.pritalor.astraltravel.eventplayer.EventPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Targeting extends BukkitRunnable {

    private Body body;
    private Villager serverEntity;
    private Projection projection;
    private EventPlayer eventPlayer;

    public Targeting(Body body) {
        this.body = body;
        this.serverEntity = body.getServerEntity();
        this.projection = body.getProjection();
        this.eventPlayer = body.getEventPlayer();
        runTaskTimer(AstralTravel.getPlugin(), 80, 80);
    }

    public void run() {
        if (projection.getMode() == GameMode.CREATIVE) return;
        // The search box is 15 blocks each way horizontally and 9 vertically, and it is centred on
        // the villager, not on the player.
        for (Entity entity : serverEntity.getNearbyEntities(15, 9, 15)) {
            if (entity instanceof Monster) {
                Monster monster = (Monster) entity;
                if (monster.isAware() && monster.hasAI()) {
                    if (!MobUtil.isNeutralMonster(monster.getType())) {
                        // The event names the event player and uses the CLOSEST_PLAYER reason, so
                        // handlers see it as an ordinary player-targeting event.
                        Bukkit.getPluginManager().callEvent(new SimulatedTargetEvent(monster, eventPlayer, EntityTargetEvent.TargetReason.CLOSEST_PLAYER, this));
                    }
                }
            }
        }
    }

    public void onValidTarget(SimulatedTargetEvent simulatedTargetEvent) {
        // A cancelled body leaves the monster's current target untouched.
        if (!body.isCancelled()) simulatedTargetEvent.getMonster().setTarget(serverEntity);
    }

}
