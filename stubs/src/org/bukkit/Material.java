// Host stand-in.
package org.bukkit;

// for tests
public enum Material { BOW, DIAMOND_HELMET, DIAMOND_SWORD }
