/*
 * Bukkit event handlers that keep projecting players and their bodies in step with the world. Each
 * body is a server-side villager, and the handlers keep it safe from monster targeting,
 * right-clicks and direct damage. Damage that reaches the villager is re-fired on the player
 * through Body.onFakeHit. Any simulated hit that no plugin cancels ends the projection, and splash
 * and lingering potions are applied to bodies by hand. For projecting players, the handlers
 * capture game-mode changes, block blacklisted commands and end the projection on quit.
 */
package com.pritalor.astraltravel;

import com.pritalor.astraltravel.astral.Body;
import com.pritalor.astraltravel.astral.Projection;
import com.pritalor.astraltravel.fakeplayer.FakePlayer;
import com.pritalor.astraltravel.sys.Language;
import com.pritalor.astraltravel.sys.config.PluginConfig;
import com.pritalor.astraltravel.util.Scheduler;
import com.pritalor.astraltravel.util.SimulatedTargetEvent;
import com.pritalor.astraltravel.util.potion.PotionDataParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.AreaEffectCloudApplyEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.spigotmc.event.entity.EntityDismountEvent;

public class AstralListener implements Listener {

    /**
     * Players in this set get the projection death message in onDeath. This listener only reads
     * the set and never adds or removes entries.
     */
    public static Set<UUID> astralHit = new HashSet<>();

    /**
     * Constructing an instance is enough to activate every handler below; AstralTravel.onEnable
     * does this once.
     */
    public AstralListener() {
        Plugin plugin = AstralTravel.getPlugin();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onJoin(final PlayerJoinEvent e) {
        // The packets are deferred with a delay of 10 instead of being sent inside the join event;
        // cross-world teleports use a delay of 20.
        Scheduler.runLater(() -> Projection.sendPackets(e.getPlayer()), 10);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onSimulatedTarget(SimulatedTargetEvent e) {
        // At MONITOR with ignoreCancelled, this only runs when no other listener cancelled the
        // simulated event, so confirming marks that it survived every plugin.
        e.confirm();
    }

    /**
     * LOWEST priority cancels before other listeners see the event. Only monsters aiming at a
     * body's villager are stopped; other targets pass untouched.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onTarget(EntityTargetLivingEntityEvent e) {
        if (e.getEntity() instanceof Monster) {
            if (e.getTarget() instanceof Villager) {
                if (Body.isServerEntity(e.getTarget().getUniqueId())) {
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onVillager(PlayerInteractAtEntityEvent e) {
        // Any right-click on a body's villager is cancelled, so players cannot interact with it,
        // for example to trade.
        UUID entityID = e.getRightClicked().getUniqueId();
        if (Body.isServerEntity(entityID)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onTeleport(final PlayerTeleportEvent e) {
        // Teleports within one world are ignored; only a world change triggers the packet resend.
        if (!e.getFrom().getWorld().equals(e.getTo().getWorld())) {
            Scheduler.runLater(() -> Projection.sendPackets(e.getPlayer()), 20);
        }
    }


    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player player = e.getEntity();
        UUID playerID = player.getUniqueId();
        // The death message is replaced only for players in astralHit; everyone else keeps the
        // default message.
        if (astralHit.contains(playerID)) {
            e.setDeathMessage(Language.DEATH_PROJECTING.fromPlayer(player.getName()));
        }
    }


    /**
     * Runs at NORMAL priority, between onFakeDamage (LOWEST) and onSimulatedDamage (MONITOR). A
     * projecting player cannot be hurt directly. The exception is the window in which
     * Body.onFakeHit has put their UUID into eventPlayers, so the simulated damage passes here.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        UUID playerID = e.getEntity().getUniqueId();
        if (Projection.isProjecting(playerID)) {
            if (!Body.isEventPlayer(playerID)) {
                e.setCancelled(true);
            }
        }
    }


    /**
     * Not ignoreCancelled, so every hit on a body's villager is handled even if another plugin
     * cancelled it. The villager never takes the damage; Body.onFakeHit re-fires it as the player.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onFakeDamage(EntityDamageEvent e) {
        UUID entityID = e.getEntity().getUniqueId();
        if (Body.isServerEntity(entityID)) {
            e.setCancelled(true);
            Body.getBody(entityID).onFakeHit(e);
        }
    }


    /**
     * Reached only for a simulated hit that no listener cancelled. For example, a protection
     * plugin cancelling PvP damage leaves the projection running. The real damage is still
     * cancelled here, and onSimulatedHit ends the projection gracefully instead.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onSimulatedDamage(EntityDamageEvent e) {
        UUID entityID = e.getEntity().getUniqueId();
        if (Body.isEventPlayer(entityID)) {
            e.setCancelled(true);
            Body.getBody(entityID).onSimulatedHit(e);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDismount(EntityDismountEvent e) {
        UUID entityID = e.getEntity().getUniqueId();
        if (Body.isServerEntity(entityID)) {
            FakePlayer clientEntity = Body.getBody(entityID).getClientEntity();
            // The client copy is dismounted a moment later. Body.run stops moving it while the
            // villager rides, so this keeps the two in sync.
            Scheduler.runLater(() -> clientEntity.dismount(), 1);

        }
    }


    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onSplashEffect(PotionSplashEvent e) {
        Collection<PotionEffect> effects = e.getPotion().getEffects();
        // The search box is centred on the splash. The potion itself is passed to applyEffects, so
        // instant damage is attributed to it.
        for (Entity entity : e.getPotion().getNearbyEntities(4.12, 2.12, 4.12)) {
            UUID entityID = entity.getUniqueId();
            if (Body.isServerEntity(entityID)) {
                Body body = Body.getBody(entityID);
                body.applyEffects(effects, e.getPotion());
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onCloudEffect(AreaEffectCloudApplyEvent e) {
        AreaEffectCloud cloud = e.getEntity();
        // The search radii are half the cloud's size. For example, width 6 and height 1 give a box
        // of 3, 0.5 and 3.
        double rX = cloud.getWidth() / 2D;
        double rY = cloud.getHeight() / 2D;
        // The cloud's custom effects are merged with the effects parsed from its base potion, so
        // bodies receive both.
        Collection<PotionEffect> effects = new ArrayList<>();
        effects.addAll(cloud.getCustomEffects());
        effects.addAll(PotionDataParser.parseLingering(cloud.getBasePotionData()));
        for (Entity entity : e.getEntity().getNearbyEntities(rX, rY, rX)) {
            UUID entityID = entity.getUniqueId();
            if (Body.isServerEntity(entityID)) {
                Body body = Body.getBody(entityID);
                body.applyEffects(effects, cloud);
            }
        }
    }


    /**
     * A projecting player's real game mode is not changed. The requested mode is stored on the
     * projection, and Body checks it for CREATIVE before applying hits and harming.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onGameMode(PlayerGameModeChangeEvent e) {
        UUID playerID = e.getPlayer().getUniqueId();
        if (Projection.isProjecting(playerID)) {
            e.setCancelled(true);
            Projection.getProjection(playerID).setMode(e.getNewGameMode());
        }
    }


    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        UUID playerID = e.getPlayer().getUniqueId();
        // Quitting ends the projection at once through endNow, not through the graceful path.
        if (Projection.isProjecting(playerID)) {
            Projection.getProjection(playerID).endNow();
        }
    }



    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        if (Projection.isProjecting(e.getPlayer().getUniqueId())) {
            // The check uses the full chat line from the event, which includes the leading slash
            // and arguments.
            if (PluginConfig.isBlacklistedCommand(e.getMessage())) {
                e.setCancelled(true);
                e.getPlayer().sendMessage(ChatColor.RED + Language.WARN_COMMAND_BLACKLIST.toString());
            }
        }
    }


}
