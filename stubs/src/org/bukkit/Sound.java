// Host stand-in.
package org.bukkit;

public enum Sound { ENTITY_ARROW_HIT_PLAYER, ENTITY_ENDERMAN_TELEPORT }
