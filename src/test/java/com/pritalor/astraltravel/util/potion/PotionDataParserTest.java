/*
 * Checks the effects PotionDataParser derives from potion data for tipped arrows and lingering
 * potions. It covers durations in ticks, amplifiers, the two turtle master effects in order, and
 * an empty result for null or for a type with no preset.
 */
package com.pritalor.astraltravel.util.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;

class PotionDataParserTest {

    /**
     * The amplifier is zero-based, so 1 means level II.
     */
    static void assertEffect(PotionEffectType type, int ticks, int amplifier, PotionEffect effect) {
        assertEquals(type, effect.getType());
        assertEquals(ticks, effect.getDuration());
        assertEquals(amplifier, effect.getAmplifier());
    }

    @Test
    void tippedAndLingeringPresetsWithExtendedWinningOverUpgraded() {
        // PotionData takes type, extended, upgraded: upgraded speed gives 220 ticks at amplifier
        // 1, and extended speed gives 1200 ticks at amplifier 0.
        assertEffect(PotionEffectType.SPEED, 220, 1, first(PotionDataParser.parseTipped(new PotionData(PotionType.SPEED, false, true))));
        assertEffect(PotionEffectType.SPEED, 1200, 0, first(PotionDataParser.parseTipped(new PotionData(PotionType.SPEED, true, false))));
        assertEffect(PotionEffectType.WATER_BREATHING, 440, 0, first(PotionDataParser.parseTipped(new PotionData(PotionType.WATER_BREATHING, false, false))));
        // Lingering poison lasts 220 ticks, and upgraded lingering slowness lasts 100 ticks at
        // amplifier 3.
        assertEffect(PotionEffectType.POISON, 220, 0, first(PotionDataParser.parseLingering(new PotionData(PotionType.POISON, false, false))));
        assertEffect(PotionEffectType.SLOW, 100, 3, first(PotionDataParser.parseLingering(new PotionData(PotionType.SLOWNESS, false, true))));
    }

    @Test
    void turtleMasterGivesSlownessAndResistance() {
        // Copied into a list so the effects can be indexed; slowness must come before resistance.
        List<PotionEffect> tipped = new ArrayList<>(PotionDataParser.parseTipped(new PotionData(PotionType.TURTLE_MASTER, false, true)));
        assertEffect(PotionEffectType.SLOW, 40, 5, tipped.get(0));
        assertEffect(PotionEffectType.DAMAGE_RESISTANCE, 40, 3, tipped.get(1));
        List<PotionEffect> lingering = new ArrayList<>(PotionDataParser.parseLingering(new PotionData(PotionType.TURTLE_MASTER, true, false)));
        assertEffect(PotionEffectType.SLOW, 200, 3, lingering.get(0));
        assertEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 2, lingering.get(1));
    }

    @Test
    void potionsWithoutAPresetGiveNothing() {
        assertTrue(PotionDataParser.parseTipped(null).isEmpty());
        assertTrue(PotionDataParser.parseTipped(new PotionData(PotionType.AWKWARD, false, false)).isEmpty());
    }

    /**
     * Throws NoSuchElementException when the result is empty.
     */
    static PotionEffect first(Iterable<PotionEffect> effects) {
        return effects.iterator().next();
    }

}
