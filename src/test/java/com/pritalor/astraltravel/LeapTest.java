/*
 * Exercises the /leap command for a projecting player1. One test moves the player by each accepted
 * argument form and checks where they land or what they face. The other sends refused and
 * malformed forms, checks each console reply, and checks that the player is still at 0.5, 64, 0.5
 * in world.
 */
package com.pritalor.astraltravel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class LeapTest extends HostTest {

    /**
     * Compares exactly, with no tolerance, so a coordinate leap must land on the numbers as given,
     * such as 10 and -5 with no half-block shift.
     */
    void assertAt(World world, double x, double y, double z) {
        Location location = player.getLocation();
        assertEquals(world, location.getWorld());
        assertEquals(x, location.getX());
        assertEquals(y, location.getY());
        assertEquals(z, location.getZ());
    }

    /**
     * Within the random offset of the target's eyes, and looking at them.
     */
    void assertFacing(LivingEntity target) {
        Location from = player.getLocation();
        Location eye = target.getEyeLocation();
        double[] d = {eye.getX() - from.getX(), eye.getY() - from.getY(), eye.getZ() - from.getZ()};
        double length = Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
        // sqrt(3 * 49) is about 12.12, the far corner of a box reaching 7 blocks each way, so the
        // player may stand up to 7 blocks off on every axis.
        assertTrue(length <= Math.sqrt(3 * 49));
        double yaw = Math.toRadians(from.getYaw());
        double pitch = Math.toRadians(from.getPitch());
        // Minecraft's look vector from yaw and pitch. For yaw 90 and pitch 0 it is (-1, 0, 0), so
        // the eyes must lie toward negative x, within 0.01 on each unit component.
        assertEquals(-Math.sin(yaw) * Math.cos(pitch), d[0] / length, 0.01);
        assertEquals(-Math.sin(pitch), d[1] / length, 0.01);
        assertEquals(Math.cos(yaw) * Math.cos(pitch), d[2] / length, 0.01);
    }

    @Test
    void leapMovesInEachForm() {
        CraftPlayer other = server.join("player2", true);
        other.teleport(new Location(world, 100, 70, 100));
        run("/project");
        World nether = server.getWorld("world_nether");
        run("/leap :world_nether");
        assertAt(nether, 0.5, 64, 0.5);
        // Leaping to another player is checked by facing, not by position.
        run("/leap player2");
        assertFacing(other);
        // ~ keeps the current height, so only x and z are pinned here.
        run("/leap 10 ~ -5");
        assertAt(world, 10, player.getLocation().getY(), -5);
        run("/leap :world_nether 1 ~ 3");
        assertAt(nether, 1, player.getLocation().getY(), 3);
        // Naming oneself leaps to one's own body, the villager.
        run("/leap player1");
        assertFacing(body());
        assertTrue(player.sounds.contains(Sound.ENTITY_ENDERMAN_TELEPORT));
    }

    @Test
    void leapExplainsWhatIsWrong() {
        // Refused because player1 has not projected yet.
        run("/leap :world");
        assertTrue(log().contains("player1 < You can only do that while projecting."));
        // Joined without operator status, so the permission check fires before the projecting
        // check.
        CraftPlayer other = server.join("player2", false);
        server.run(other, "/leap :world");
        assertTrue(log().contains("player2 < You do not have permission to do that."));

        run("/project");
        run("/leap :nowhere");
        run("/leap nowhere 1 2 3");
        // An unknown world gives the same reply in the colon form and in the four-argument form.
        assertEquals(2, log().stream().filter("player1 < The world nowhere was not found."::equals).count());
        run("/leap nobody");
        assertTrue(log().contains("player1 < The player nobody was not found."));
        run("/leap 1 up 3");
        assertTrue(log().contains("player1 < Use the format /leap [x] [y] [z]"));
        run("/leap world 1 up 3");
        assertTrue(log().contains("player1 < Use the format /leap [world] [x] [y] [z]"));
        // Two numbers fit no form, and the reply includes a line that reads just AstralTravel.
        run("/leap 1 2");
        assertTrue(log().contains("player1 < AstralTravel"));
        // None of the refused or malformed leaps moved the player.
        assertAt(world, 0.5, 64, 0.5);
    }

}
