/*
 * A repeating task that shows a magenta particle cloud around a projected body's server entity.
 * Every half second it spawns three to six coloured redstone particles one block above the entity.
 * It uses dust options where the running version has them, and otherwise a fallback that carries
 * the colour in each particle's offset values.
 */
package com.pritalor.astraltravel.util;

import com.pritalor.astraltravel.AstralTravel;
import com.pritalor.astraltravel.astral.Body;
import com.pritalor.astraltravel.sys.Version;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Villager;
import org.bukkit.scheduler.BukkitRunnable;

public class AuraShield extends BukkitRunnable {

    /**
     * fromBGR order: blue 255, green 85, red 255.
     */
    private static Color color = Color.fromBGR(255, 85, 255);
    /**
     * The same colour as fractions for the fallback path: 85 / 255 = 1/3.
     */
    private static double red = 1.0;
    private static double green = 1.0 / 3.0;
    private static double blue = 1.0;

    private static float size = 0.5F;
    private static float speed = 0.7F;
    private static float offX = 0.15F;
    private static float offY = 0.35F;
    private static float offZ = 0.15F;

    private Villager entityServer;

    public AuraShield(Body body) {
        this.entityServer = body.getServerEntity();
        // A 10-tick delay and period, so one burst every half second.
        runTaskTimer(AstralTravel.getPlugin(), 10, 10);
    }

    @Override
    public void run() {
        spawnRedstone(entityServer.getLocation().add(0, 1, 0), getNextParticleAmount());
    }

    private static int getNextParticleAmount() {
        return AstralUtil.randomInt(3, 6);
    }

    public static void spawnRedstone(Location location, int amount) {
        World world = location.getWorld();

        if (Version.current.hasDustOption()) {
            world.spawnParticle(
                    Particle.REDSTONE,
                    location,
                    amount,
                    offX,
                    offY,
                    offZ,
                    speed,
                    new Particle.DustOptions(color, size));
        } else {
            // With a count of 0, one particle spawns at the exact point and the three trailing
            // values act as colour. The scatter is therefore done by hand, with random offsets
            // within ±offX, ±offY and ±offZ.
            for (int i = 0; i < amount; i++) {
                double cOffX = AstralUtil.randomDouble(-offX, offX);
                double cOffY = AstralUtil.randomDouble(-offY, offY);
                double cOffZ = AstralUtil.randomDouble(-offZ, offZ);
                world.spawnParticle(
                        Particle.REDSTONE,
                        location.getX() + cOffX,
                        location.getY() + cOffY,
                        location.getZ() + cOffZ,
                        0,
                        red, green, blue);
            }
        }
    }

}
