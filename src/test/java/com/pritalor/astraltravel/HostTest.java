package com.pritalor.astraltravel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Villager;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the host stand-in in target/run with no plugins/ folder, loads the plug-in from
 * target/classes by its plugin.yml, and joins player1 as an operator.
 */
abstract class HostTest {

    CraftServer server;
    Plugin plugin;
    CraftPlayer player;
    World world;

    @BeforeEach
    void startServer() throws Exception {
        // Each test starts with no config or locale left by an earlier one, so enabling writes
        // fresh defaults.
        clearPlugins();
        start();
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    void start() throws Exception {
        server = CraftServer.start();
        // This is relative to the working directory, so from target/run it is target/classes.
        plugin = server.load(new File("../classes"));
        world = server.getWorld("world");
        // true joins as an operator; tests join with false to get a player without permissions.
        player = server.join("player1", true);
    }

    static void clearPlugins() throws IOException {
        Path plugins = new File("plugins").toPath();
        if (Files.exists(plugins)) {
            try (Stream<Path> paths = Files.walk(plugins)) {
                // Reverse order deletes files before their folders, since Files.delete fails on a
                // non-empty directory.
                for (Path path : paths.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(path);
                }
            }
        }
    }

    void run(String line) {
        server.run(player, line);
    }

    /**
     * What the console printed since the last call, then cleared.
     */
    List<String> log() {
        // The lines are copied before clearing, so the caller keeps them.
        List<String> lines = new java.util.ArrayList<>(server.log);
        server.log.clear();
        return lines;
    }

    /**
     * The body's villager in the given world, or null.
     */
    Villager body(World in) {
        // This is the first villager found, so the body must be the only villager in that world.
        return in.getEntities().stream().filter(e -> e instanceof Villager).map(e -> (Villager) e).findFirst().orElse(null);
    }

    Villager body() {
        return body(world);
    }

}
