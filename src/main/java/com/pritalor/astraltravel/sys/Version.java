package com.pritalor.astraltravel.sys;

import org.bukkit.Bukkit;

/**
 * The running server's version. The value is major times 100 plus minor, so 1.9 is 109 and 1.16 is
 * 116.
 */
public enum Version {

    V1_8(108),
    V1_9(109),
    V1_10(110),
    V1_11(111),
    V1_12(112),
    V1_13(113),
    V1_14(114),
    V1_15(115),
    V1_16(116);

    /**
     * Set once when the class loads, from a running server.
     */
    public static Version current = parseVersion();

    public final int value;

    Version(int value) {
        this.value = value;
    }

    /**
     * Read from the CraftBukkit package, e.g. v1_16_R2 gives V1_16. A newer, unknown server counts
     * as the newest known version.
     */
    private static Version parseVersion() {
        String craftPackage = Bukkit.getServer().getClass().getPackage().getName();
        // "org.bukkit.craftbukkit.v1_16_R2" gives "v1_16_R2", then "v1_16", then V1_16.
        String name = craftPackage.substring(craftPackage.lastIndexOf('.') + 1);
        try {
            return valueOf(name.substring(0, name.lastIndexOf('_')).toUpperCase());
        } catch (IllegalArgumentException e) {
            return V1_16;
        }
    }

    public boolean isAutoCompleteSupported() {
        // These checks work because value grows with each release, so greater means newer.
        return value >= V1_12.value;
    }

    public boolean isBossBarSupported() {
        return value >= V1_9.value;
    }

    public boolean hasDustOption() {
        return value >= V1_13.value;
    }

}
