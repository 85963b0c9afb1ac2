/*
 * Holds each message's current text, starting from its English default. load replaces the texts
 * from the locale file chosen in the plugin config and writes back any label the file lacks; the
 * readers then turn '&' codes into colours and fill one placeholder each.
 */
package com.pritalor.astraltravel.sys;

import com.pritalor.astraltravel.sys.config.PluginConfig;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's messages. Each has a label in the language file and an English default; '&' colour
 * codes are turned into colours when the message is read.
 */
public enum Language {

    HELP_HEADER("Help Header", "&5&lAstralTravel"),
    HELP_ASTRALTRAVEL("Help AstralTravel", "Shows this help."),
    HELP_PROJECT("Help Project", "Leave your body as an astral form."),
    HELP_BODY("Help Body", "Return to your body."),
    HELP_LEAP("Help Leap", "Move your astral form to a world, a player or a place."),
    ARG_WORLD("Argument World", "world"),
    ARG_PLAYER("Argument Player", "player"),
    INFO_BODY("Info Body", "You are already in your body."),
    INFO_FORMAT("Info Format", "Use the format %format%"),
    INFO_PROJECTION_READY("Info Projection Ready", "You can project again."),
    WARN_NOT_PERMITTED("Warn Not Permitted", "You do not have permission to do that."),
    WARN_PROJECTING("Warn Projecting", "You are already projecting."),
    WARN_COOLDOWN("Warn Cooldown", "You can project again in %seconds% seconds."),
    WARN_PROJECT_ONLY("Warn Project Only", "You can only do that while projecting."),
    WARN_WORLD_NOT_FOUNT("Warn World Not Found", "The world %world% was not found."),
    WARN_PLAYER_NOT_FOUND("Warn Player Not Found", "The player %player% was not found."),
    WARN_COMMAND_BLACKLIST("Warn Command Blacklist", "You cannot use that command while projecting."),
    DEATH_PROJECTING("Death Projecting", "%player% died while projecting.");

    private final String label;
    /**
     * Not final because load overwrites it; enum constants are single shared objects, so a load
     * changes the text for every later reader.
     */
    private String message;

    Language(String label, String message) {
        this.label = label;
        this.message = message;
    }

    /**
     * Reads plugins/AstralTravel/Locale/<language>.yml. Labels missing from the file are written to
     * it with their defaults, so a missing file is created whole.
     */
    public static void load() {
        // The path is relative to the server's working directory; a language file setting of, say,
        // de gives plugins/AstralTravel/Locale/de.yml.
        File file = new File("plugins/AstralTravel/Locale", PluginConfig.getLanguageFile() + ".yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        boolean changed = false;
        for (Language language : values()) {
            // Present labels replace the default; absent ones are added to the config, so the next
            // load reads them back from the file.
            if (config.contains(language.label)) {
                language.message = config.getString(language.label);
            } else {
                config.set(language.label, language.message);
                changed = true;
            }
        }
        // The file is saved only when a label was added; a failed save is printed and the
        // in-memory texts stay in use.
        if (changed) {
            try {
                config.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        // Colour codes are translated on every read, so the stored text and the file keep the '&'
        // form, and &5 becomes the section-sign code for dark purple.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public String fromPlayer(String player) {
        return toString().replace("%player%", player);
    }

    public String fromWorld(String world) {
        return toString().replace("%world%", world);
    }

    public String fromFormat(String format) {
        return toString().replace("%format%", format);
    }

    public String fromSeconds(int seconds) {
        // String.replace swaps every occurrence: WARN_COOLDOWN with 12 gives "You can project
        // again in 12 seconds."
        return toString().replace("%seconds%", String.valueOf(seconds));
    }

}
