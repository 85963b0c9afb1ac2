/*
 * Holds one effect's base, extended and upgraded durations in seconds, plus its upgraded
 * amplifier, for PotionDataParser. The shorter constructors leave omitted durations at 0 and the
 * upgraded amplifier at 1. All constructors are package-private, so only this package can build
 * presets.
 */
package com.pritalor.astraltravel.util.potion;

public class PotionPreset {

    private int duration;
    private int extendedDuration;
    private int upgradedDuration;
    private int upgradedAmp;

    PotionPreset() {
        this.duration = 0;
        this.extendedDuration = 0;
        this.upgradedDuration = 0;
        this.upgradedAmp = 1;
    }

    PotionPreset(int duration) {
        this.duration = duration;
        this.extendedDuration = 0;
        this.upgradedDuration = 0;
        this.upgradedAmp = 1;
    }

    PotionPreset(int duration, int extended) {
        this.duration = duration;
        this.extendedDuration = extended;
        this.upgradedDuration = 0;
        this.upgradedAmp = 1;
    }

    /**
     * Arguments are given in the order base, extended, upgraded duration, upgraded amplifier, for
     * example (22, 60, 11, 1).
     */
    PotionPreset(int duration, int extended, int upgradedDuration, int upgraded) {
        this.duration = duration;
        this.extendedDuration = extended;
        this.upgradedDuration = upgradedDuration;
        this.upgradedAmp = upgraded;
    }

    public int getDuration() {
        return duration;
    }

    public int getUpgradedDuration() {
        return upgradedDuration;
    }

    public int getExtendedDuration() {
        return extendedDuration;
    }

    public int getUpgradedAmp() {
        return upgradedAmp;
    }

}
