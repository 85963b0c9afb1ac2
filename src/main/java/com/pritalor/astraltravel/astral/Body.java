package com.pritalor.astraltravel.astral;

import com.pritalor.astraltravel.AstralTravel;
import com.pritalor.astraltravel.eventplayer.EventPlayer;
import com.pritalor.astraltravel.fakeplayer.FakePlayer;
import com.pritalor.astraltravel.util.AirLevel;
import com.pritalor.astraltravel.util.AstralUtil;
import com.pritalor.astraltravel.util.AuraShield;
import com.pritalor.astraltravel.util.Targeting;
import com.pritalor.astraltravel.util.TransitionInfo;
import com.pritalor.astraltravel.util.V.VUtil;
import com.pritalor.astraltravel.util.potion.PotionParticles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Body extends BukkitRunnable {

    private static Map<UUID, Body> serverEntities = new HashMap<>();
    private static Map<UUID, Body> eventPlayers = new HashMap<>();

    private Projection projection;
    private Player player;
    private FakePlayer clientEntity;
    private Villager serverEntity;
    private EventPlayer eventPlayer;
    private AirLevel airLevel;
    private Targeting targeting;
    private AuraShield auraShield;

    public static boolean isServerEntity(UUID uuid) {
        return serverEntities.containsKey(uuid);
    }

    public static boolean isEventPlayer(UUID uuid) {
        return eventPlayers.containsKey(uuid);
    }

    public static Body getBody(UUID uuid) {
        Body body = serverEntities.get(uuid);
        if (body == null) {
            body = eventPlayers.get(uuid);
        }

        return body;
    }

    /**
     * Both entities are built from a single TransitionInfo so they start at the same spot. The
     * villager is registered in serverEntities before the timer starts, with an initial delay of 2
     * ticks and a period of 2 ticks.
     */
    public Body(Player player, Projection projection) {
        this.projection = projection;
        this.player = player;

        TransitionInfo transitionInfo = AstralUtil.transition(player);

        clientEntity = FakePlayer.newInstance(player, transitionInfo);
        serverEntity = VUtil.getServerEntity(player, transitionInfo);

        // The villager is hidden from its own player and from players projecting at construction
        // time; this constructor does not cover later projectors.
        VUtil.hide(serverEntity, player);
        for (Player p : Projection.getProjectors()) {
            VUtil.hide(serverEntity, p);
        }

        // The player's current effects are copied onto the villager so it shows the same particles
        // and status.
        Collection<PotionEffect> effects = player.getActivePotionEffects();
        serverEntity.addPotionEffects(effects);
        PotionParticles.registerEffects(this, effects);

        eventPlayer = new EventPlayer(player, serverEntity);

        serverEntities.put(serverEntity.getUniqueId(), this);

        airLevel = new AirLevel(this);
        targeting = new Targeting(this);
        auraShield = new AuraShield(this);

        runTaskTimer(AstralTravel.getPlugin(), 2L, 2L);
    }

    @Override
    public void run() {
        if (!serverEntity.isInsideVehicle() && !clientEntity.getLocation().equals(serverEntity.getLocation())) {
            clientEntity.teleport(serverEntity.getLocation());
        }
    }

    /**
     * In creative mode, hits on the villager are dropped entirely. Otherwise the player UUID is in
     * eventPlayers only until simulateEvent returns. That lets AstralListener.onDamage pass the
     * simulated damage, and onSimulatedDamage recognise it.
     */
    public void onFakeHit(EntityDamageEvent e) {
        if (projection.getMode() != GameMode.CREATIVE) {
            eventPlayers.put(player.getUniqueId(), this);
            AstralUtil.simulateEvent(e, eventPlayer);
            eventPlayers.remove(player.getUniqueId());
        }
    }

    public void onSimulatedHit(EntityDamageEvent e) {
        // The player UUID is removed here as well as in onFakeHit, so the simulated hit cannot be
        // handled twice.
        eventPlayers.remove(player.getUniqueId());
        projection.endGraceful(e);
    }

    /**
     * The timer is cancelled first so run cannot teleport the client entity after it is removed.
     * Both map entries go, so later lookups by either UUID return null.
     */
    public void end() {
        cancel();
        serverEntity.remove();
        clientEntity.remove();
        eventPlayers.remove(player.getUniqueId());
        serverEntities.remove(serverEntity.getUniqueId());

        airLevel.end();
        targeting.cancel();
        auraShield.cancel();
    }

    public Player getPlayer() {
        return player;
    }

    public Villager getServerEntity() {
        return serverEntity;
    }

    public FakePlayer getClientEntity() {
        return clientEntity;
    }

    public EventPlayer getEventPlayer() {
        return eventPlayer;
    }

    public Projection getProjection() {
        return projection;
    }

    /**
     * Only creatures within 15, 9 and 15 blocks whose target is this exact villager, compared by
     * reference, lose their target.
     */
    public void cancelTargets() {
        for (Entity entity : serverEntity.getNearbyEntities(15, 9, 15)) {
            if (entity instanceof Creature) {
                Creature creature = (Creature) entity;
                if (creature.getTarget() == serverEntity) {
                    creature.setTarget(null);
                }
            }
        }
    }

    /**
     * Instant damage becomes 6 plus 6 per amplifier, so amplifier 1 gives 12. The villager takes
     * it, which fires a damage event that onFakeDamage passes to the player. Instant health gives
     * 4 plus 4 per amplifier to both the villager and the player, so amplifier 1 gives 8 each. All
     * other effects go to both and are registered for particles.
     */
    public void applyEffects(Collection<PotionEffect> effects, Entity entity) {
        List<PotionEffect> cleanedEffects = new ArrayList<>();
        for (PotionEffect effect : effects) {
            PotionEffectType type = effect.getType();
            if (type.equals(PotionEffectType.HARM)) {
                if (projection.getMode() != GameMode.CREATIVE) {
                    double damage = 6 + (6 * effect.getAmplifier());
                    serverEntity.damage(damage, entity);
                }
            } else if (type.equals(PotionEffectType.HEAL)) {
                double health = 4 + (4 * effect.getAmplifier());
                safeHeal(serverEntity, health);
                safeHeal(player, health);
            } else {
                cleanedEffects.add(effect);
            }
        }
        player.addPotionEffects(cleanedEffects);
        serverEntity.addPotionEffects(cleanedEffects);
        PotionParticles.registerEffects(this, cleanedEffects);
    }

    /**
     * Health is capped at the max-health attribute's base value. For example, 18 health plus 4
     * healing against a base of 20 sets health to 20.
     */
    public void safeHeal(LivingEntity entity, double heal) {
        double maxHealth = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
        double toSet = entity.getHealth() + heal;
        if (toSet > maxHealth) {
            toSet = maxHealth;
        }
        entity.setHealth(toSet);
    }
}
