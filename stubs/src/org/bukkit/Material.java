// Host stand-in.
package org.bukkit;

// for tests
public enum Material { DIAMOND_HELMET, DIAMOND_SWORD }
