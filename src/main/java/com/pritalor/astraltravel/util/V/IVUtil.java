/*
 * Declares the version-specific operations: skin lookup, metadata resend, villager body spawn and
 * per-player hiding. It also defines the two effects that every villager body receives.
 */
package com.pritalor.astraltravel.util.V;

import com.pritalor.astraltravel.fakeplayer.SkinData;
import com.pritalor.astraltravel.util.TransitionInfo;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface IVUtil {

    /**
     * Both effects last Integer.MAX_VALUE ticks and are created with ambient and particles off;
     * SLOW's amplifier 9 is Slowness level 10.
     */
    PotionEffect INVISIBLE = new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false);
    PotionEffect SLOW = new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 9, false, false);

    SkinData getSkin(Player player);
    void updateMeta(Player player);
    Villager getServerEntity(Player player, TransitionInfo transitionInfo);
    void hide(Entity entity, Player p);

}
