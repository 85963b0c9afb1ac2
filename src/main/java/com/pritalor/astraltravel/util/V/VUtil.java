/*
 * Static front that picks one IVUtil implementation when the class loads and forwards each call to
 * it unchanged.
 */
package com.pritalor.astraltravel.util.V;

import com.pritalor.astraltravel.fakeplayer.SkinData;
import com.pritalor.astraltravel.sys.Version;
import com.pritalor.astraltravel.util.TransitionInfo;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

public class VUtil {

    /**
     * Set once, during static initialisation, the first time VUtil is used.
     */
    private static IVUtil ivUtil = parseIVUtil();

    private static IVUtil parseIVUtil() {
        // Every Version.current value falls through to default, so all versions get VUtil_V1_16;
        // another implementation needs its own case here.
        switch (Version.current) {
            default:
                return new VUtil_V1_16();
        }
    }

    public static SkinData getSkin(Player player) {
        return ivUtil.getSkin(player);
    }

    public static void updateMeta(Player player) {
        ivUtil.updateMeta(player);
    }

    public static Villager getServerEntity(Player player, TransitionInfo transitionInfo) {
        return ivUtil.getServerEntity(player, transitionInfo);
    }

    public static void hide(Entity entity, Player p) {
        ivUtil.hide(entity, p);
    }

}
