package com.pritalor.astraltravel.sys.config;

import com.pritalor.astraltravel.AstralTravel;

/**
 * Writes the default config.yml from the jar into plugins/AstralTravel when it is missing, before
 * PluginConfig reads it.
 */
public class ConfigLoader {

    public static void load() {
        // An existing config.yml is never overwritten.
        AstralTravel.getPlugin().saveDefaultConfig();
    }

}
