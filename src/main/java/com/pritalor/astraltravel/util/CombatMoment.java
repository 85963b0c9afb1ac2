/*
 * A snapshot of an entity-on-entity hit, taken when the damage event arrives: the attacker's
 * velocity and location, and the victim's location. Each is cloned, so later movement leaves them
 * unchanged. For any other kind of damage event, every field stays null, so callers must check
 * before use.
 */
package com.pritalor.astraltravel.util;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

public class CombatMoment {

    private Vector attackerVel;
    private Location attackerLocation;

    public Location victimLocation;


    public CombatMoment(EntityDamageEvent e) {

        if (e instanceof EntityDamageByEntityEvent) {

            EntityDamageByEntityEvent entityDamageByEntityEvent = (EntityDamageByEntityEvent) e;

            Entity attacker = entityDamageByEntityEvent.getDamager();
            this.attackerVel = attacker.getVelocity().clone();
            this.attackerLocation = attacker.getLocation().clone();

            Entity victim = entityDamageByEntityEvent.getEntity();
            this.victimLocation = victim.getLocation().clone();
        }

    }

    public Location getAttackerLocation() {
        return attackerLocation;
    }

    public Location getVictimLocation() {
        return victimLocation;
    }

    public Vector getAttackerVel() {
        return attackerVel;
    }

}
