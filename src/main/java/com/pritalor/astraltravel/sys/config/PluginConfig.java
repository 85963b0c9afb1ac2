/*
 * Reads the plugin's settings from config.yml in plugins/AstralTravel and serves them through
 * static getters. The file is parsed once, when the class is initialised. Each construction of
 * PluginConfig then copies the language file, projection duration, projection cooldown and command
 * blacklist into static fields, which start with built-in defaults. Until a PluginConfig has been
 * constructed with the file present, the getters return those defaults.
 */
package com.pritalor.astraltravel.sys.config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginConfig {

    /**
     * A relative path, so it is resolved against the server's working directory.
     */
    private static File file = new File("plugins/AstralTravel", "config.yml");
    /**
     * Loaded during class initialisation. A missing file yields an empty configuration rather than
     * an exception.
     */
    private static FileConfiguration config = YamlConfiguration.loadConfiguration(file);

    private static String languageFileString = "Language file";
    private static String languageFile = "en";

    private static String projectionDurationString = "Projection Duration (Seconds)";
    private static int projectionDuration = 30;

    private static String projectionCooldownString = "Projection Cooldown (Seconds)";
    private static int projectionCooldown = 180;

    private static String commandBlacklistString = "Projection Command Blacklist";
    private static List<String> commandBlacklist = buildCommandBlacklist();
    private static Set<String> commandBlackSet = new HashSet<>();

    private static List<String> buildCommandBlacklist() {
        List<String> blacklistCommands = new ArrayList<>();
        blacklistCommands.add("tpaccept");
        blacklistCommands.add("tpahere");
        blacklistCommands.add("sethome");
        return blacklistCommands;
    }

    public PluginConfig() {
        load();
    }

    private void load() {
        // When config.yml is absent, every field keeps its default.
        if (file.exists()) {
            try {

                // The first three reads fall back to the field's current value, so a missing key
                // keeps the default.
                languageFile = config.getString(languageFileString, languageFile);
                projectionDuration = config.getInt(projectionDurationString, projectionDuration);
                projectionCooldown = config.getInt(projectionCooldownString, projectionCooldown);
                commandBlacklist = config.getStringList(commandBlacklistString);
                commandBlackSet.addAll(commandBlacklist);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getLanguageFile() {
        return languageFile;
    }

    public static int getProjectionDuration() {
        return projectionDuration;
    }

    public static int getProjectionCooldown() {
        return projectionCooldown;
    }

    public static boolean isBlacklistedCommand(String command) {
        // Drops the first character (the leading slash) and keeps the text before the first space,
        // so "/tpaccept Steve" checks "tpaccept". The argument must be at least one character
        // long, or substring throws.
        return commandBlacklist.contains(command.substring(1).split(" ")[0]);
    }

}
