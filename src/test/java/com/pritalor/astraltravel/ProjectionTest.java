/*
 * Tests a projection from /project to the return. It covers the body left behind as an invisible
 * villager that clients see as a fake player, the state carried back by /body, the boss bar timer,
 * and the rules imposed while projecting. It also covers resending the fake to players who join or
 * change world, and vehicles. Packets are read from the stub PlayerConnection, which records every
 * packet sent to a client, and they are matched to entities by server id.
 */
package com.pritalor.astraltravel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_16_R2.EntityPose;
import net.minecraft.server.v1_16_R2.Packet;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R2.PacketPlayOutMount;
import net.minecraft.server.v1_16_R2.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_16_R2.PacketPlayOutPlayerInfo;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BossBar;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Villager;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class ProjectionTest extends HostTest {

    /**
     * Filters the connection's record in send order, so get(0) is the first packet of that type
     * this client received since joining.
     */
    static <T> List<T> packets(CraftPlayer to, Class<T> type) {
        List<Packet<?>> packets = to.getHandle().playerConnection.packets;
        return packets.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /**
     * Returns the value of the first textures property, and throws NoSuchElementException if the
     * profile has none.
     */
    static String texture(GameProfile profile) {
        return profile.getProperties().get("textures").iterator().next().getValue();
    }

    /**
     * The server-side id, which packets carry in place of the Bukkit entity.
     */
    static int id(Entity entity) {
        return ((CraftEntity) entity).getHandle().getId();
    }

    @Test
    void projectLeavesTheBodyBehind() {
        // Forced sleep puts the player in bed first, so the fake body is expected to lie in the
        // sleeping pose.
        player.sleep(player.getLocation(), true);
        run("/project");
        Villager villager = body();
        // The body is hidden twice, by the invisible flag and by the potion effect.
        assertTrue(villager.isInvisible() && villager.hasPotionEffect(PotionEffectType.INVISIBILITY));
        assertEquals(player.getLocation(), villager.getLocation());
        PacketPlayOutNamedEntitySpawn fake = packets(player, PacketPlayOutNamedEntitySpawn.class).get(0);
        // The fake has its own uuid but, as checked next, the player's name and skin texture.
        assertNotEquals(player.getUniqueId(), fake.uuid);
        GameProfile profile = packets(player, PacketPlayOutPlayerInfo.class).get(0).players[0].getProfile();
        assertEquals("player1", profile.getName());
        assertEquals(texture(player.getHandle().getProfile()), texture(profile));
        assertEquals(EntityPose.SLEEPING, packets(player, PacketPlayOutEntityMetadata.class).get(0).pose);
        // Projecting wakes the player, and glowing plus the AstralTravel[p] team mark them as a
        // projector.
        assertFalse(player.isSleeping());
        assertTrue(player.isGlowing());
        assertEquals("AstralTravel[p]", server.getScoreboardManager().getMainScoreboard().getEntryTeam("player1").getName());
        // One bar per player, keyed by the plug-in and the player's uuid.
        BossBar bar = server.getBossBar(new NamespacedKey(plugin, player.getUniqueId().toString()));
        assertTrue(bar.getPlayers().contains(player));
    }

    @Test
    void projectIsRefusedWhileProjectingCoolingOrNotPermitted() {
        run("/project");
        run("/project");
        assertTrue(log().contains("player1 < You are already projecting."));
        run("/body");
        run("/project");
        // Returning starts the default cooldown of 180 seconds.
        assertTrue(log().contains("player1 < You can project again in 180 seconds."));
        CraftPlayer denied = server.join("player2", true);
        // A negated node takes the permission from an operator, and it blocks /body as well as
        // /project.
        denied.grant("-astraltravel.project");
        server.run(denied, "/project");
        server.run(denied, "/body");
        assertEquals(2, log().stream().filter("player2 < You do not have permission to do that."::equals).count());
        // No villager remains: player1 has returned and player2 never projected.
        assertNull(body());
    }

    @Test
    void bodyReturnsThePlayerWithTheBodysState() {
        Monster zombie = (Monster) world.spawnEntity(new Location(world, 5, 64, 5), EntityType.ZOMBIE);
        Scoreboard board = server.getScoreboardManager().getMainScoreboard();
        Team red = board.registerNewTeam("red");
        red.addEntry("player1");
        run("/project");
        Villager villager = body();
        int fakeId = packets(player, PacketPlayOutNamedEntitySpawn.class).get(0).id;
        // Raised to y 90, so the return must bring the player back down to the body's y of 64.
        run("/leap ~ 90 ~");
        villager.setFireTicks(60);
        villager.setVelocity(new Vector(0, 1, 0));
        // Fire, velocity and the zombie's target are set on the body and must pass to the player.
        zombie.setTarget(villager);

        run("/body");
        assertNull(body());
        assertEquals(64, player.getLocation().getY());
        assertEquals(60, player.getFireTicks());
        assertEquals(new Vector(0, 1, 0), player.getVelocity());
        assertSame(player, zombie.getTarget());
        assertFalse(player.isGlowing());
        // The team held before projecting is restored.
        assertSame(red, board.getEntryTeam("player1"));
        // The fake whose id was noted at spawn is destroyed on this client.
        assertTrue(packets(player, PacketPlayOutEntityDestroy.class).stream().anyMatch(p -> p.ids[0] == fakeId));

        run("/body");
        assertTrue(log().contains("player1 < You are already in your body."));
        // 180 seconds at 20 ticks per second is 3600 ticks.
        server.tick(180 * 20);
        assertTrue(log().contains("player1 < You can project again."));

        red.removeEntry("player1");
        run("/project");
        run("/body");
        // A player who had no team before projecting is left with none, not put back in red.
        assertNull(board.getEntryTeam("player1"));
    }

    @Test
    void theBarDrainsOverTheDurationAndSendsThePlayerBack() {
        run("/project");
        BossBar bar = server.getBossBar(new NamespacedKey(plugin, player.getUniqueId().toString()));
        server.tick(300);
        // Half a bar after 300 ticks means the default duration is 600 ticks, 30 seconds. The bar
        // is removed with the return.
        assertEquals(0.5, bar.getProgress(), 0.01);
        server.tick(300);
        assertNull(body());
        assertNull(server.getBossBar(new NamespacedKey(plugin, player.getUniqueId().toString())));
    }

    @Test
    void astralRulesHoldWhileProjecting() {
        CraftPlayer quitter = server.join("player2", true);
        server.run(quitter, "/project");
        server.run(quitter, "/leap ~ 80 ~");
        // Quitting while projecting returns the player: the body is removed and y drops from 80
        // back to 64.
        server.quit(quitter);
        assertNull(body());
        assertEquals(64, quitter.getLocation().getY());

        run("/project");
        player.damage(5);
        // Damage is ignored while projecting; 20 is full health.
        assertEquals(20, player.getHealth());
        run("/sethome");
        assertTrue(log().contains("player1 < You cannot use that command while projecting."));
        player.setGameMode(GameMode.CREATIVE);
        // A game mode change is held back while projecting, and the last assertion shows it
        // applied on return.
        assertEquals(GameMode.SURVIVAL, player.getGameMode());
        PlayerInteractAtEntityEvent click = new PlayerInteractAtEntityEvent(player, body(), new Vector());
        server.getPluginManager().callEvent(click);
        // Interacting with one's own body is cancelled.
        assertTrue(click.isCancelled());
        run("/body");
        assertEquals(GameMode.CREATIVE, player.getGameMode());
    }

    @Test
    void playersWhoJoinOrChangeWorldSeeTheFakeBodies() {
        run("/project");
        int villagerId = id(body());
        CraftPlayer other = server.join("player2", true);
        // Counts are read only after ticking, which leaves room for a delayed send.
        server.tick(10);
        assertEquals(1, packets(other, PacketPlayOutNamedEntitySpawn.class).size());
        other.teleport(new Location(server.getWorld("world_nether"), 0, 64, 0));
        server.tick(20);
        // The nether holds no body, so the count stays at 1. Coming back to world sends the fake
        // again, which makes 2.
        assertEquals(1, packets(other, PacketPlayOutNamedEntitySpawn.class).size());
        other.teleport(new Location(world, 0, 64, 0));
        server.tick(20);
        assertEquals(2, packets(other, PacketPlayOutNamedEntitySpawn.class).size());

        server.run(other, "/project");
        // Once player2 projects, its client is told to remove player1's villager.
        assertTrue(packets(other, PacketPlayOutEntityDestroy.class).stream().anyMatch(p -> p.ids[0] == villagerId));
    }

    @Test
    void theBodyKeepsTheVehicleAndTheFakeDismountsWithTheVillager() {
        Entity ride = world.spawnEntity(player.getLocation(), EntityType.ZOMBIE);
        ride.addPassenger(player);
        run("/project");
        server.tick(2);
        Villager villager = body();
        assertSame(ride, villager.getVehicle());
        int[] riders = packets(player, PacketPlayOutMount.class).get(0).passengers;
        // There are two riders with the villager first; the second is not identified here.
        assertEquals(2, riders.length);
        assertEquals(id(villager), riders[0]);

        ride.removePassenger(villager);
        server.tick(1);
        List<PacketPlayOutMount> mounts = packets(player, PacketPlayOutMount.class);
        // Once the villager dismounts, the latest mount packet lists no riders, so the second
        // rider left as well.
        assertEquals(0, mounts.get(mounts.size() - 1).passengers.length);

        CraftPlayer rider = server.join("player2", true);
        Entity ride2 = world.spawnEntity(player.getLocation(), EntityType.ZOMBIE);
        ride2.addPassenger(rider);
        server.run(rider, "/project");
        server.tick(2);
        server.run(rider, "/body");
        // Returning puts the player back on the vehicle the body was riding.
        assertSame(ride2, rider.getVehicle());
    }

}
