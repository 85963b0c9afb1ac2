/*
 * Checks, on the server that HostTest sets up, how the body villager of a projecting player passes
 * hits, arrows, potions, drowning and monster targeting back to the player. Each test starts a
 * projection with run("/project"), acts on body() or ticks the server, then checks the player and
 * the body; a null body() is read as the player being back.
 */
package com.pritalor.astraltravel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.AreaEffectCloudApplyEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;

class BodyTest extends HostTest {

    /**
     * Cancels any damage to a player, to show that a cancelled hit does not end the projection.
     */
    public static class HitCanceller implements Listener {
        @EventHandler
        public void onDamage(EntityDamageEvent e) {
            if (e.getEntity() instanceof Player) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * The cast to Monster means only monster types may be spawned here.
     */
    Monster spawn(EntityType type) {
        return (Monster) world.spawnEntity(new Location(world, 4, 64, 4), type);
    }

    @Test
    void aMobsHitSendsThePlayerBackHurtAndBurning() {
        Monster zombie = spawn(EntityType.ZOMBIE);
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1);
        zombie.getEquipment().setItemInMainHand(sword);
        run("/project");
        // The 4 damage reaches the player, 20 to 16, and the sword's Fire Aspect carries over as
        // 60 fire ticks.
        body().damage(4, zombie);
        assertNull(body());
        assertEquals(16, player.getHealth());
        assertEquals(60, player.getFireTicks());
    }

    @Test
    void arrowsBringTheirEffectsAndTheShootersHitSound() {
        CraftPlayer shooter = server.join("player2", true);
        run("/project");
        server.run(shooter, "/project");
        Arrow arrow = (Arrow) world.spawnEntity(shooter.getLocation(), EntityType.ARROW);
        arrow.setShooter(shooter);
        arrow.setBasePotionData(new PotionData(PotionType.POISON, false, false));
        // The arrow's 3 damage takes the player from 20 to 17, its poison comes along, the arrow
        // is removed and the shooter hears the player-hit sound.
        body().damage(3, arrow);
        assertTrue(player.hasPotionEffect(PotionEffectType.POISON));
        assertEquals(17, player.getHealth());
        assertFalse(arrow.isValid());
        assertTrue(shooter.sounds.contains(Sound.ENTITY_ARROW_HIT_PLAYER));

        // player1 is back by now, so the glowing is checked on the shooter, who still projects.
        body().damage(1, world.spawnEntity(shooter.getLocation(), EntityType.SPECTRAL_ARROW));
        assertTrue(shooter.hasPotionEffect(PotionEffectType.GLOWING));
    }

    @Test
    void hitsLeaveTheBodyWhenCancelledOrInCreative() {
        Monster zombie = spawn(EntityType.ZOMBIE);
        player.setGameMode(GameMode.CREATIVE);
        run("/project");
        // In creative the hit leaves the projection running.
        body().damage(4, zombie);
        assertNotNull(body());
        run("/body");

        CraftPlayer other = server.join("player2", true);
        server.getPluginManager().registerEvents(new HitCanceller(), plugin);
        server.run(other, "/project");
        // With HitCanceller registered the hit is cancelled: the body stays and other keeps all 20
        // health.
        body().damage(4, zombie);
        assertNotNull(body());
        assertEquals(20, other.getHealth());
    }

    @Test
    void aDeathFromTheHitGetsTheProjectingMessage() {
        player.setHealth(2);
        run("/project");
        // 5 damage against 2 health kills the player, and the log shows DEATH_PROJECTING's text
        // with the name filled in.
        body().damage(5, spawn(EntityType.ZOMBIE));
        assertTrue(log().contains("player1 died while projecting."));
    }

    @Test
    void hostileMonstersNearTheBodyTargetIt() {
        Monster zombie = spawn(EntityType.ZOMBIE);
        Monster enderman = spawn(EntityType.ENDERMAN);
        run("/project");
        // 80 ticks give the zombie time to pick the villager; the enderman does not target it, and
        // its targeting event is cancelled.
        server.tick(80);
        Villager villager = body();
        assertSame(villager, zombie.getTarget());
        assertNull(enderman.getTarget());
        EntityTargetLivingEntityEvent target = new EntityTargetLivingEntityEvent(enderman, villager, EntityTargetEvent.TargetReason.CLOSEST_PLAYER);
        server.getPluginManager().callEvent(target);
        assertTrue(target.isCancelled());

        player.setGameMode(GameMode.CREATIVE);
        // The zombie's target is cleared at once by the switch to creative and is not picked again
        // in 80 more ticks.
        assertNull(zombie.getTarget());
        server.tick(80);
        assertNull(zombie.getTarget());
    }

    @Test
    void potionsReachingTheBodyAffectPlayerAndBody() {
        run("/project");
        Villager villager = body();
        player.setHealth(10);
        villager.setHealth(10);
        ThrownPotion potion = (ThrownPotion) world.spawnEntity(villager.getLocation(), EntityType.SPLASH_POTION);
        potion.getEffects().add(new PotionEffect(PotionEffectType.HEAL, 1, 0));
        potion.getEffects().add(new PotionEffect(PotionEffectType.POISON, 100, 0, false, true));
        server.getPluginManager().callEvent(new PotionSplashEvent(potion, new HashMap<>()));
        assertEquals(14, player.getHealth());
        assertEquals(14, villager.getHealth());
        assertTrue(player.hasPotionEffect(PotionEffectType.POISON) && villager.hasPotionEffect(PotionEffectType.POISON));
        server.tick(8);
        // A few ticks later the potion's particles show as SPELL_MOB.
        assertTrue(((CraftWorld) world).particles.stream().anyMatch(p -> p[0] == Particle.SPELL_MOB));

        AreaEffectCloud cloud = (AreaEffectCloud) world.spawnEntity(villager.getLocation(), EntityType.AREA_EFFECT_CLOUD);
        cloud.setRadius(3);
        cloud.setBasePotionData(new PotionData(PotionType.INSTANT_DAMAGE, false, false));
        server.getPluginManager().callEvent(new AreaEffectCloudApplyEvent(cloud, new ArrayList<>()));
        assertNull(body());
        assertEquals(8, player.getHealth());
    }

    @Test
    void aDrowningBodySendsThePlayerBackWithItsAir() {
        run("/project");
        Location eye = body().getEyeLocation();
        ((CraftWorld) world).setWater((int) Math.floor(eye.getX()), (int) Math.floor(eye.getY()), (int) Math.floor(eye.getZ()));
        // A full air supply lasts 300 ticks, so after 280 the body still holds out; after 20 more
        // the air is gone, one drowning hit of 2 takes the player to 18, and the player returns
        // with 0 air.
        server.tick(14 * 20);
        assertNotNull(body());
        server.tick(20);
        assertNull(body());
        assertEquals(18, player.getHealth());
        assertEquals(0, player.getRemainingAir());
    }

    @Test
    void particlesRiseAroundTheBody() {
        run("/project");
        server.tick(10);
        Location above = body().getLocation().add(0, 1, 0);
        // The body's REDSTONE particle is expected exactly one block above its location.
        assertTrue(((CraftWorld) world).particles.stream().anyMatch(p -> p[0] == Particle.REDSTONE && above.equals(p[1])));
    }

}
