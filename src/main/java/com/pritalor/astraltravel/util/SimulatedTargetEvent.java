/*
 * A targeting event for a monster that also carries the Targeting object that handles it.
 * confirm() passes the event back to that object's onValidTarget, and the monster is kept with its
 * Monster type.
 */
package com.pritalor.astraltravel.util;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;

public class SimulatedTargetEvent extends EntityTargetLivingEntityEvent {

    private final Targeting targeting;
    private final Monster monster;

    public SimulatedTargetEvent(Monster monster, LivingEntity target, EntityTargetEvent.TargetReason reason, Targeting targeting) {
        super(monster, target, reason);
        this.targeting = targeting;
        this.monster = monster;
    }

    public void confirm() {
        targeting.onValidTarget(this);
    }

    public Monster getMonster() {
        return monster;
    }
}
