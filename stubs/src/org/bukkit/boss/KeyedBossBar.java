// Host stand-in.
package org.bukkit.boss;

public class KeyedBossBar extends BossBar {}
