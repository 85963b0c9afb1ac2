/*
 * Turns a potion's PotionData into PotionEffects, with separate presets for tipped arrows and
 * lingering potions. Turtle Master is built by hand as slowness plus resistance. Every other type
 * is mapped through its effect type's name to a constant in Effect, whose preset gives durations
 * in seconds that are multiplied by 20 to get ticks. Null data, types without an effect, and
 * effects not listed in Effect all give an empty list.
 */
package com.pritalor.astraltravel.util.potion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

public class PotionDataParser {

    /**
     * Constant names must match PotionEffectType.getName(), because valueOf looks them up by that
     * name.
     */
    private enum Effect {
        NIGHT_VISION(
                new PotionPreset(22, 60),
                new PotionPreset(45, 120)
        ),
        INVISIBILITY(
                new PotionPreset(22, 60),
                new PotionPreset(45, 120)
        ),
        JUMP(
                new PotionPreset(22, 60, 11, 1),
                new PotionPreset(45, 120, 22, 1)
        ),
        FIRE_RESISTANCE(
                new PotionPreset(22, 60),
                new PotionPreset(45, 120)
        ),
        SPEED(
                new PotionPreset(22, 60, 11, 1),
                new PotionPreset(45, 120, 22, 1)
        ),
        SLOW(
                new PotionPreset(11, 30, 2, 3),
                new PotionPreset(22, 60, 5, 3)
        ),
        WATER_BREATHING (
                new PotionPreset(22, 60),
                new PotionPreset(45, 120)
        ),
        POISON(
                new PotionPreset(5, 11, 2, 1),
                new PotionPreset(11, 22, 5, 1)
        ),
        REGENERATION(
                new PotionPreset(5, 11, 2, 1),
                new PotionPreset(11, 22, 5, 1)
        ),
        INCREASE_DAMAGE(
                new PotionPreset(22, 60, 11, 1),
                new PotionPreset(45, 120, 22, 1)
        ),
        WEAKNESS(
                new PotionPreset(11, 30),
                new PotionPreset(22, 60)
        ),
        LUCK(
                new PotionPreset(37),
                new PotionPreset(75)
        ),
        SLOW_FALLING(
                new PotionPreset(11, 30),
                new PotionPreset(22, 60)
        ),

        /**
         * Instant effects: every duration is 0, and the default constructor sets the upgraded
         * amplifier to 1.
         */
        HARM(
                new PotionPreset(),
                new PotionPreset()
        ),
        HEAL(
                new PotionPreset(),
                new PotionPreset()
        );

        PotionPreset tippedPreset;
        PotionPreset lingeringPreset;

        Effect(PotionPreset tippedPreset, PotionPreset lingeringPreset) {
            this.tippedPreset = tippedPreset;
            this.lingeringPreset = lingeringPreset;
        }

        /**
         * Any value other than TIPPED, including null, gets the lingering preset.
         */
        public PotionPreset getPreset(ItemType potionType) {
            if (potionType == ItemType.TIPPED) {
                return tippedPreset;
            } else {
                return lingeringPreset;
            }
        }
    }

    private enum ItemType {
        TIPPED, LINGERING
    }

    public static Collection<PotionEffect> parseTipped(PotionData potionData) {
        return parseEffect(potionData, ItemType.TIPPED);
    }

    public static Collection<PotionEffect> parseLingering(PotionData potionData) {
        return parseEffect(potionData, ItemType.LINGERING);
    }

    private static Collection<PotionEffect> parseEffect(PotionData potionData, ItemType itemType) {
        if (potionData != null) {
            PotionType type = potionData.getType();
            if (type.equals(PotionType.TURTLE_MASTER)) {
                // Tipped arrows last 2 s, or 5 s when extended; lingering potions last 5 s, or 10
                // s. For example, an extended lingering potion gives 10 * 20 = 200 ticks.
                int duration = potionData.isExtended() ? 5 : 2;
                if (itemType == ItemType.LINGERING) {
                    duration = potionData.isExtended() ? 10 : 5;
                }
                // Upgraded raises slowness from amplifier 3 to 5 and resistance from 2 to 3.
                int slowAmp = potionData.isUpgraded() ? 5 : 3;
                int resistAmp = potionData.isUpgraded() ? 3 : 2;
                PotionEffect slow = new PotionEffect(PotionEffectType.SLOW, (duration * 20), slowAmp, false, true);
                PotionEffect resist = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, (duration * 20), resistAmp, false, true);
                List<PotionEffect> effects = new ArrayList<>();
                effects.add(slow);
                effects.add(resist);
                return effects;
            } else {
                // A type with no effect type makes getName throw, and a name with no Effect
                // constant makes valueOf throw; both are caught here and the method returns the
                // empty list.
                try {
                    PotionEffectType effectType = type.getEffectType();
                    Effect effect = Effect.valueOf(effectType.getName());
                    PotionPreset preset = effect.getPreset(itemType);

                    // Extended is checked before upgraded. For example, a lingering SPEED uses
                    // preset (45, 120, 22, 1): plain gives 45 s = 900 ticks, extended gives 120 s,
                    // and upgraded gives 22 s = 440 ticks at amplifier 1. Presets built without an
                    // upgraded duration give 0 when upgraded.
                    int duration = potionData.isExtended() ? preset.getExtendedDuration() : potionData.isUpgraded() ? preset.getUpgradedDuration() : preset.getDuration();
                    int amp = potionData.isUpgraded() ? preset.getUpgradedAmp() : 0;
                    return Collections.singletonList(new PotionEffect(effectType, duration * 20, amp, false, true));
                } catch (Exception ignored) {}
            }
        }
        // Returns the shared, immutable empty list.
        return Collections.EMPTY_LIST;
    }

}
