/*
 * Checks plug-in-wide behaviour through the host. It covers the files written on enable, the
 * clean-up on disable, help and tab completion, settings and messages read from config.yml and a
 * locale file, numeric permission nodes, and the static API accessor. Replies are read from the
 * console log. One test stops the host, rewrites the files and starts it again without clearing
 * plugins/.
 */
package com.pritalor.astraltravel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

class PluginTest extends HostTest {

    static final String BLACKLISTED = "player1 < You cannot use that command while projecting.";

    @Test
    void enableWritesTheFilesAndDisableReturnsEveryProjector() {
        // HostTest deleted plugins/ before start, so enabling must have created these.
        assertTrue(new File("plugins/AstralTravel/config.yml").exists());
        assertTrue(new File("plugins/AstralTravel/Locale/en.yml").exists());
        run("/project");
        Scoreboard board = server.getScoreboardManager().getMainScoreboard();
        NamespacedKey key = new NamespacedKey(plugin, player.getUniqueId().toString());
        assertNotNull(server.getBossBar(key));

        // Stopping disables the plug-in, which must undo the projection: the villager is gone,
        // glowing is off, and the team and the per-player bar are removed.
        server.stop();
        assertNull(body());
        assertFalse(player.isGlowing());
        assertNull(board.getTeam("AstralTravel[p]"));
        assertNull(server.getBossBar(key));
    }

    @Test
    void helpListsEachCommand() {
        run("/astraltravel");
        List<String> log = log();
        for (String command : Arrays.asList("/astraltravel - ", "/project - ", "/body - ", "/leap [:world | player | x y z | world x y z] - ")) {
            assertTrue(log.stream().anyMatch(line -> line.startsWith("player1 < " + command)), command);
        }
    }

    @Test
    void leapCompletesPlayersAndWorlds() {
        server.join("paul", false);
        assertEquals(Arrays.asList("player1", "paul"), server.tab(player, "/leap p"));
        // Worlds are offered only after a leading colon, and they keep the colon.
        assertEquals(Arrays.asList(":world", ":world_nether"), server.tab(player, "/leap :w"));
        assertEquals(Collections.emptyList(), server.tab(player, "/body "));
    }

    @Test
    void settingsAndMessagesComeFromTheirFiles() throws Exception {
        // Stopped first so that the next enable reads the rewritten files. start() is called
        // rather than startServer(), so plugins/ is kept.
        server.stop();
        Files.write(Paths.get("plugins/AstralTravel/config.yml"), Arrays.asList("Language file: xx",
                "Projection Duration (Seconds): 2", "Projection Cooldown (Seconds): 1", "Projection Command Blacklist:", "- spawn"));
        Files.createDirectories(Paths.get("plugins/AstralTravel/Locale"));
        Files.write(Paths.get("plugins/AstralTravel/Locale/xx.yml"), Collections.singletonList("Info Body: '&aStill here'"));
        start();
        // Keys missing from xx.yml, such as Warn Projecting, are added to the file on load.
        assertTrue(new String(Files.readAllBytes(Paths.get("plugins/AstralTravel/Locale/xx.yml"))).contains("Warn Projecting"));

        log();
        run("/body");
        assertTrue(log().contains("player1 < Still here"));
        // A blacklisted command is blocked only while projecting.
        run("/spawn");
        assertFalse(log().contains(BLACKLISTED));
        run("/project");
        run("/spawn home");
        assertTrue(log().contains(BLACKLISTED));
        // Passes here although the default list blocks /sethome in ProjectionTest, so the
        // configured list replaces the default.
        run("/sethome");
        assertFalse(log().contains(BLACKLISTED));

        // A 2-second duration is 40 ticks: the body is still there after 39 ticks and gone at 40.
        // The 1-second cooldown then ends 20 ticks later.
        server.tick(39);
        assertNotNull(body());
        server.tick(1);
        assertNull(body());
        server.tick(20);
        assertTrue(log().contains("player1 < You can project again."));
    }

    @Test
    void numericPermissionsPickTheLongestDurationAndTheShortestCooldown() {
        // duration.3 and duration.5 give 5 seconds, which is 100 ticks. cooldown.2 and cooldown.9
        // give 2 seconds. duration.many is not a number and must not spoil the pick.
        for (String node : Arrays.asList("duration.3", "duration.5", "duration.many", "cooldown.2", "cooldown.9")) {
            player.grant("astraltravel." + node);
        }
        run("/project");
        server.tick(99);
        assertNotNull(body());
        server.tick(1);
        assertNull(body());
        log();
        run("/project");
        assertTrue(log().contains("player1 < You can project again in 2 seconds."));
    }

    @Test
    void theApiIsTheOneInstance() throws Exception {
        Class<?> main = plugin.getClass();
        // Invoked on null, so the accessor is static.
        Object api = main.getMethod("getAstralTravelAPI").invoke(null);
        assertNotNull(api);
        // Loaded through the plug-in's class loader, so the class compared is the same one the
        // plug-in uses.
        assertSame(api, main.getClassLoader().loadClass("com.pritalor.astraltravel.AstralTravelAPI").getMethod("getInstance").invoke(null));
    }

}
