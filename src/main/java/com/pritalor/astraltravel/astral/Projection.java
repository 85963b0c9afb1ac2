package com.pritalor.astraltravel.astral;

import com.pritalor.astraltravel.AstralListener;
import com.pritalor.astraltravel.sys.Version;
import com.pritalor.astraltravel.user.User;
import com.pritalor.astraltravel.util.AstralUtil;
import com.pritalor.astraltravel.util.Cooldown;
import com.pritalor.astraltravel.util.DurationBar;
import com.pritalor.astraltravel.util.Teams;
import com.pritalor.astraltravel.util.V.VUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * A player's astral form. The constructor leaves the body and registers the projection; the end
 * methods return the player to the body.
 */
public class Projection {

    /**
     * Keyed by the player's UUID while the player projects.
     */
    private static Map<UUID, Projection> projections = new HashMap<>();

    private Player player;
    private User user;
    private GameMode mode;
    private Body body;
    private DurationBar durationBar;

    public static boolean isProjecting(UUID playerID) {
        return projections.containsKey(playerID);
    }

    public static Projection getProjection(UUID playerID) {
        return projections.get(playerID);
    }

    /**
     * A new list on each call, so callers may change it without touching the projections.
     */
    public static List<Player> getProjectors() {
        List<Player> projectors = new ArrayList<>();
        for (Projection projection : projections.values()) {
            projectors.add(projection.player);
        }
        return projectors;
    }

    /**
     * Shows the player the fake bodies in its world, and hides their villagers from it while it
     * projects.
     */
    public static void sendPackets(Player player) {
        for (Projection projection : projections.values()) {
            Villager serverEntity = projection.body.getServerEntity();
            // Projections in other worlds are skipped.
            if (serverEntity.getWorld().equals(player.getWorld())) {
                projection.body.getClientEntity().show(player);
                // Players who are not projecting get the fake but keep seeing the villager.
                if (isProjecting(player.getUniqueId())) {
                    VUtil.hide(serverEntity, player);
                }
            }
        }
    }

    /**
     * Ends every projection at once, without cooldowns.
     */
    public static void shutdown() {
        // Copied first because endNow removes entries from projections while this loop runs;
        // iterating the map directly would throw ConcurrentModificationException.
        for (Projection projection : new ArrayList<>(projections.values())) {
            projection.endNow();
        }
    }

    public Projection(Player player, User user) {
        this.player = player;
        this.user = user;
        // Kept for the return; changes made while projecting are stored through setMode.
        this.mode = player.getGameMode();

        // The body must exist before the swap, which takes its villager.
        body = new Body(player, this);
        AstralUtil.swap(body.getServerEntity(), player);

        Teams.addPlayer(player);
        VUtil.updateMeta(player);

        if (Version.current.isBossBarSupported()) {
            durationBar = new DurationBar(player, user.getDuration(), this);
        }

        // Other bodies' villagers are hidden from the new projector too.
        for (Projection projection : projections.values()) {
            VUtil.hide(projection.body.getServerEntity(), player);
        }
        // Registered last, so the loop above never hides this projection's own villager from its
        // player, and isProjecting stays false until setup is done.
        projections.put(player.getUniqueId(), this);
    }

    /**
     * Returns the player to the body and starts the cooldown.
     */
    public void endGraceful() {
        end();
        new Cooldown(player, user.getCooldown());
    }

    /**
     * Returns the player, then lands the body's hit on the player. The player is in astralHit
     * meanwhile, so a death from the hit gets the projecting death message.
     */
    public void endGraceful(EntityDamageEvent e) {
        // Ended first, so the damage lands on the player back in the body.
        endGraceful();
        UUID playerID = player.getUniqueId();
        AstralListener.astralHit.add(playerID);
        AstralUtil.doDamageFrom(e, player);
        AstralListener.astralHit.remove(playerID);
    }

    /**
     * Returns the player at once, without the cooldown.
     */
    public void endNow() {
        end();
    }

    private void end() {
        // Removed first, so isProjecting is already false for the rest of the return.
        projections.remove(player.getUniqueId());

        Villager serverEntity = body.getServerEntity();
        Entity vehicle = serverEntity.getVehicle();
        // The villager leaves its vehicle before the teleport and the player boards after, so the
        // player takes the body's seat.
        if (vehicle != null) {
            vehicle.removePassenger(serverEntity);
            player.teleport(serverEntity);
            vehicle.addPassenger(player);
        } else {
            player.teleport(serverEntity);
        }
        AstralUtil.swap(player, serverEntity);
        // The mode from the start, or from the last setMode.
        player.setGameMode(mode);

        Teams.removePlayer(player);
        VUtil.updateMeta(player);

        // Null on servers without boss bars.
        if (durationBar != null) {
            durationBar.remove();
        }
        body.end();
    }

    public Body getBody() {
        return body;
    }

    public GameMode getMode() {
        return mode;
    }

    /**
     * Stores a game mode change made while projecting. Monsters stop targeting the body of a player
     * who turns creative.
     */
    public void setMode(GameMode mode) {
        this.mode = mode;
        // Only a switch to creative cancels targets; other modes leave them as they are.
        if (mode == GameMode.CREATIVE) {
            body.cancelTargets();
        }
    }

}
