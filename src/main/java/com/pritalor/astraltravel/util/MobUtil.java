/*
 * Records which mob types count as neutral monsters, each with a numeric weight. The table is
 * built from cross-version entity names, and only the types the running server supports are kept,
 * so unsupported types report false. Only whether a key is present is checked here; the weights
 * are never read.
 */
package com.pritalor.astraltravel.util;

import com.pritalor.astraltravel.util.X.XEntityType;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.EntityType;

public class MobUtil {

    private static Map<EntityType, Double> neutralMonsters = buildNeutralMonsters();

    private static Map<EntityType, Double> buildNeutralMonsters() {
        Map<XEntityType, Double> xEntityTypes = new HashMap<>();
        //piglins
        xEntityTypes.put(XEntityType.PIGLIN, 1.0);
        xEntityTypes.put(XEntityType.PIGLIN_BRUTE, 1.5);
        //zombie pigman
        xEntityTypes.put(XEntityType.ZOMBIFIED_PIGLIN, 1.0);
        //enderman
        xEntityTypes.put(XEntityType.ENDERMAN, 3.0);

        Map<EntityType, Double> supportedTypes = new HashMap<>();
        for (Map.Entry<XEntityType, Double> entry : xEntityTypes.entrySet()) {
            if (entry.getKey().isSupported()) {
                supportedTypes.put(entry.getKey().parseEntityType(), entry.getValue());
            }
        }
        return supportedTypes;
    }

    public static boolean isNeutralMonster(EntityType entityType) {
        return neutralMonsters.containsKey(entityType);
    }

}
