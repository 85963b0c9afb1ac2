// Host stand-in.
package org.bukkit.attribute;

public enum Attribute { GENERIC_MAX_HEALTH }
