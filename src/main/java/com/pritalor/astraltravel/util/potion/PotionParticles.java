/*
 * Runs one repeating task per player and per particle-showing effect type. Each task draws spell
 * particles in the effect's colour at the body's villager for as long as the player keeps that
 * effect, and mirrors invisibility and glowing onto the FakePlayer. registerEffects is the entry
 * point: the static per-player set of types ensures that each type has at most one running task
 * per player. When the effect ends or the body is cancelled, run clears the effect and its state
 * from the bodies (only if the body is not cancelled), and end unregisters and cancels the task.
 * shutdown cancels every task and empties both static collections.
 */
package com.pritalor.astraltravel.util.potion;

import com.pritalor.astraltravel.AstralTravel;
import com.pritalor.astraltravel.astral.Body;
import com.pritalor.astraltravel.fakeplayer.FakePlayer;
import com.pritalor.astraltravel.util.AstralUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class PotionParticles extends BukkitRunnable {

    /**
     * Every live task, so that shutdown can cancel all of them.
     */
    private static List<PotionParticles> potionParticles = new ArrayList<>();
    /**
     * Effect types that currently have a task, per player; a player's entry is dropped when their
     * set becomes empty.
     */
    private static Map<UUID, Set<PotionEffectType>> playerToParticles = new HashMap<>();

    private Player player;
    private UUID playerID;
    private Villager serverEntity;
    private FakePlayer clientEntity;
    private Body body;
    private boolean ambient;
    private PotionEffectType effectType;

    public static void shutdown() {
        for (PotionParticles particles : potionParticles) {
            particles.cancel();
        }
        potionParticles.clear();
        playerToParticles.clear();
    }

    private enum StateEffect {
        INVISIBLE, GLOW, NONE
    }
    private StateEffect stateEffect = StateEffect.NONE;
    private double red, green, blue;

    public PotionParticles(Body body, PotionEffect effect) {
        this.player = body.getPlayer();
        this.playerID = this.player.getUniqueId();
        this.body = body;
        this.serverEntity = body.getServerEntity();
        this.clientEntity = body.getClientEntity();
        this.ambient = effect.isAmbient();
        this.effectType = effect.getType();
        Color color = effectType.getColor();
        // Colour channels are scaled to 0..1, for example 255 becomes 1.0, because spawnParticle
        // reads the offsets as colour.
        this.red = color.getRed() / 255d;
        this.green = color.getGreen() / 255d;
        this.blue = color.getBlue() / 255d;

        //See If Special
        if (effectType.equals(PotionEffectType.INVISIBILITY)) {
            this.stateEffect = StateEffect.INVISIBLE;
            this.clientEntity.setInvisible(true);
        } else if (effectType.equals(PotionEffectType.GLOWING)) {
            this.stateEffect = StateEffect.GLOW;
            this.clientEntity.setGlowing(true);
        }

        // The first run comes after 8 ticks, then every 8 ticks.
        runTaskTimer(AstralTravel.getPlugin(), 8, 8);
        potionParticles.add(this);
    }

    public void run() {
        if (player.hasPotionEffect(effectType) && !body.isCancelled()) {
            // While the player is invisible every effect uses the ambient particle; ambient
            // effects always use it.
            Particle baseParticle = player.hasPotionEffect(PotionEffectType.INVISIBILITY) ? Particle.SPELL_MOB_AMBIENT : Particle.SPELL_MOB;
            playParticle(ambient ? Particle.SPELL_MOB_AMBIENT : baseParticle, serverEntity.getLocation().add(0, 0.5, 0));
        } else {
            if (!body.isCancelled()) {
                // State on the villager and the fake player changes only while the body is still
                // active; a cancelled body is only unregistered.
                serverEntity.removePotionEffect(effectType);
                if (stateEffect == StateEffect.GLOW) {
                    clientEntity.setGlowing(false);
                } else if (stateEffect == StateEffect.INVISIBLE) {
                    clientEntity.setInvisible(false);
                }
            }
            end();
        }
    }

    public void end() {
        // The set is looked up by the UUID captured at construction, which is the same value as
        // player.getUniqueId().
        if (playerToParticles.containsKey(playerID)) {
            Set<PotionEffectType> particles = playerToParticles.get(playerID);
            particles.remove(effectType);
            if (particles.isEmpty()) {
                playerToParticles.remove(player.getUniqueId());
            }
        }
        potionParticles.remove(this);
        cancel();
    }

    private static int getNextParticleAmount() {
        return AstralUtil.randomInt(3, 6);
    }

    public static void registerEffects(Body body, Collection<PotionEffect> effects) {

        UUID playerID = body.getPlayer().getUniqueId();
        // The set stored in the map is reused and changed in place; a new set is put into the map
        // only when its first task starts.
        Set<PotionEffectType> particles = playerToParticles.containsKey(playerID) ? playerToParticles.get(playerID) : new HashSet<>();

        for (PotionEffect effect : effects) {
            // Effects whose particles are hidden start no task, so they also get no invisibility
            // or glowing mirroring.
            if (effect.hasParticles()) {
                if (!particles.contains(effect.getType())) {
                    new PotionParticles(body, effect);
                    particles.add(effect.getType());
                    if (!playerToParticles.containsKey(playerID)) {
                        playerToParticles.put(playerID, particles);
                    }
                }
            }
        }
    }

    private void playParticle(Particle particle, Location location) {
        World w = location.getWorld();
        // The bound is drawn again on every loop check, so the particle count varies beyond a
        // single random draw.
        for (int i = 0; i < getNextParticleAmount(); i++) {
            double offX = AstralUtil.randomDouble(-0.1, 0.1);
            double offY = AstralUtil.randomDouble(-0.3, 0.3);
            double offZ = AstralUtil.randomDouble(-0.1, 0.1);
            // Count 0 makes red, green and blue act as the particle colour, and the final 1 is the
            // extra value.
            w.spawnParticle(particle, location.clone().add(offX, offY, offZ), 0, red, green, blue, 1);
        }
    }

}
