package com.pritalor.astraltravel.fakeplayer;

import com.pritalor.astraltravel.sys.Version;
import com.pritalor.astraltravel.util.TransitionInfo;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The body as players see it: a player entity that exists only on their clients, with the
 * projecting player's name and skin.
 */
public abstract class FakePlayer {

    /**
     * Makes the body where the player stands and shows it to the players in that world. Every
     * version currently gets the 1.16 implementation.
     */
    public static FakePlayer newInstance(Player player, TransitionInfo transitionInfo) {
        switch (Version.current) {
            default:
                return new FakePlayer_V1_16(player, transitionInfo);
        }
    }

    /**
     * Updates reach only the players in the world where the body was made.
     */
    public abstract Location getLocation();
    public abstract void teleport(Location location);
    public abstract void show(Player player);
    public abstract void remove();
    /**
     * Makes clients drop the fake from its vehicle. remove destroys the fake on those clients.
     */
    public abstract void dismount();
    public abstract void setInvisible(boolean invisible);
    public abstract void setGlowing(boolean glowing);

}
