package com.pritalor.astraltravel.util;

import com.pritalor.astraltravel.eventplayer.EventPlayer;
import com.cryptomorin.xseries.XSound;
import com.pritalor.astraltravel.util.potion.PotionDataParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class AstralUtil {

    /**
     * 200 ticks (ten seconds) of glowing at amplifier 0, given to players hit by spectral arrows.
     */
    private static final PotionEffect GLOWING = new PotionEffect(PotionEffectType.GLOWING, 200, 0, false, true);
    private static Random random = new Random();

    public static TransitionInfo transition(Player player) {
        // Built before the player is dismounted or woken, so it is made from the player's state
        // before those changes. A player in a vehicle is only dismounted, not woken.
        TransitionInfo transitionInfo = new TransitionInfo(player);
        if (player.isInsideVehicle()) {
            player.getVehicle().removePassenger(player);
        } else if (player.isSleeping()) {
            player.wakeup(true);
        }
        return transitionInfo;
    }

    public static int randomInt(int min, int max) {
        // Inclusive at both ends: randomInt(3, 6) calls nextInt(4) and adds 3, giving 3 to 6.
        return random.nextInt((max - min) + 1) + min;
    }

    public static double randomDouble(double min, double max) {
        // The result lies in [min, max).
        return min + (max - min) * random.nextDouble();
    }

    public static void simulateEvent(EntityDamageEvent e, EventPlayer eventPlayer) {
        // Rebuilds the event aimed at eventPlayer with the same cause and damage, keeping the
        // damager for the entity and block subtypes. Any other subtype falls back to the plain
        // event. Listener changes to the fired event are not read back here.
        EntityDamageEvent newEvent = new EntityDamageEvent(eventPlayer, e.getCause(), e.getDamage());
        if (e instanceof EntityDamageByEntityEvent) {
            EntityDamageByEntityEvent entityEvent = ((EntityDamageByEntityEvent) e);
            newEvent = new EntityDamageByEntityEvent(entityEvent.getDamager(), eventPlayer, e.getCause(), e.getDamage());

        } else if (e instanceof EntityDamageByBlockEvent) {
            EntityDamageByBlockEvent blockEvent = ((EntityDamageByBlockEvent) e);
            newEvent = new EntityDamageByBlockEvent(blockEvent.getDamager(), eventPlayer, e.getCause(), e.getDamage());

        }
        Bukkit.getPluginManager().callEvent(newEvent);
    }

    /**
     * Copies velocity, fire ticks, portal cooldown and fall distance from going to coming. It then
     * retargets to coming any Monster that was targeting going. getNearbyEntities takes
     * half-extents, so the search covers 25 blocks horizontally and 10 vertically around going.
     */
    public static void swap(LivingEntity coming, LivingEntity going) {
        //velocity, fire, portal cooldown, fall distance
        coming.setVelocity(going.getVelocity());
        coming.setFireTicks(going.getFireTicks());
        coming.setPortalCooldown(going.getPortalCooldown());
        coming.setFallDistance(going.getFallDistance());

        //monster targeting
        for (Entity entity : going.getNearbyEntities(25, 10, 25)) {
            if (entity instanceof Monster) {
                Monster monster = (Monster) entity;
                if (monster.getTarget() == going) {
                    monster.setTarget(coming);
                }
            }
        }
    }

    /**
     * Applies the event's damage to the player directly. Entity damage is attributed to the
     * damager, and the prior velocity is then restored, so the hit leaves the player's motion
     * unchanged. Any other cause deals plain damage with no source.
     */
    public static void doDamageFrom(EntityDamageEvent e, Player player) {
        if (e instanceof EntityDamageByEntityEvent) {
            EntityDamageByEntityEvent entityEvent = (EntityDamageByEntityEvent) e;
            Entity damager = entityEvent.getDamager();
            Vector prior = player.getVelocity();
            player.damage(e.getDamage(), damager);
            player.setVelocity(prior);

            if (damager instanceof LivingEntity) {
                LivingEntity livingEntity = (LivingEntity) damager;
                EntityEquipment equipment = livingEntity.getEquipment();
                ItemStack hand = equipment.getItemInMainHand();
                if (hand != null && hand.hasItemMeta() && hand.getItemMeta().hasEnchant(Enchantment.FIRE_ASPECT)) {
                    int level = hand.getItemMeta().getEnchantLevel(Enchantment.FIRE_ASPECT);
                    // The Fire Aspect level becomes seconds, then ticks: level 1 gives 3 seconds
                    // (60 ticks), and level 2 gives 7 seconds (140 ticks).
                    int ticks = (level * 4) - 1;
                    player.setFireTicks(ticks * 20);
                }
            } else if (damager instanceof Projectile) {
                if (damager.getFireTicks() > 0) {
                    // A burning projectile sets 80 ticks (four seconds) of fire.
                    player.setFireTicks(80);
                }
                if (damager instanceof AbstractArrow) {
                    // The arrow is removed first. Its shooter, potion data and type are still read
                    // from it below.
                    damager.remove();
                    // hit marker
                    ProjectileSource shooter = ((AbstractArrow) damager).getShooter();
                    if (shooter instanceof Player) {
                        Player playerShooter = (Player) shooter;
                        // The sound plays 10 blocks from the shooter, toward the victim, at volume
                        // and pitch 0.5.
                        Vector dir = player.getLocation().subtract(playerShooter.getLocation()).toVector().normalize();
                        playerShooter.playSound(playerShooter.getLocation().add(dir.multiply(10)), XSound.ENTITY_ARROW_HIT_PLAYER.parseSound(), 0.5f, 0.5f);
                    }
                    // potion effects
                    if (damager instanceof Arrow) {
                        Arrow arrow = (Arrow) damager;
                        List<PotionEffect> effects = new ArrayList<>();
                        effects.addAll(PotionDataParser.parseTipped(arrow.getBasePotionData()));
                        effects.addAll(arrow.getCustomEffects());

                        List<PotionEffect> cleanedEffects = new ArrayList<>();
                        for (PotionEffect effect : effects) {
                            PotionEffectType type = effect.getType();
                            if (type.equals(PotionEffectType.HARM)) {
                                // Instant Damage becomes direct damage: amplifier 0 deals 6, and
                                // amplifier 1 deals 12. It is left out of the effects added
                                // afterwards.
                                double damage = 6 + (6 * effect.getAmplifier());
                                player.damage(damage, damager);
                            } else {
                                cleanedEffects.add(effect);
                            }
                        }
                        // The remaining effects are applied only if the Harming damage did not
                        // kill the player.
                        if (!player.isDead()) {
                            player.addPotionEffects(cleanedEffects);
                        }
                    }
                    // glowy effect
                    if (damager instanceof SpectralArrow) {
                        player.addPotionEffect(GLOWING);
                    }
                }
            }
        } else {
            player.damage(e.getDamage());
        }
    }

}
