package com.pritalor.astraltravel.util.X;

import org.bukkit.entity.EntityType;

/**
 * Entity types under each name they have had, found on the running server.
 */
public enum XEntityType {

    PIGLIN("PIGLIN"),
    PIGLIN_BRUTE("PIGLIN_BRUTE"),
    /**
     * The current name first; older servers fall back to PIG_ZOMBIE.
     */
    ZOMBIFIED_PIGLIN("ZOMBIFIED_PIGLIN", "PIG_ZOMBIE"),
    ENDERMAN("ENDERMAN");

    private final EntityType entityType;

    XEntityType(String... names) {
        // Resolved once when the enum loads.
        this.entityType = findEntityType(names);
    }

    /**
     * The first name the server knows, or null when it knows none.
     */
    private static EntityType findEntityType(String... names) {
        for (String name : names) {
            try {
                return EntityType.valueOf(name);
            } catch (IllegalArgumentException ignored) {}
        }
        return null;
    }

    public boolean isSupported() {
        return entityType != null;
    }

    /**
     * Null when isSupported is false.
     */
    public EntityType parseEntityType() {
        return entityType;
    }

}
