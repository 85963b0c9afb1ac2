// Host stand-in.
package org.bukkit.entity;

public interface AbstractArrow extends Projectile {}
