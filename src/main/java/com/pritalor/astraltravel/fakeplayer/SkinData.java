/*
 * Pairs a texture value with its signature; FakePlayer_V1_16 puts both into the fake profile's
 * textures property.
 */
package com.pritalor.astraltravel.fakeplayer;

/**
 * A skin's texture value and its signature.
 */
public class SkinData {

    private final String value;
    private final String signature;

    public SkinData(String value, String signature) {
        this.value = value;
        this.signature = signature;
    }

    public String getValue() {
        return value;
    }

    public String getSignature() {
        return signature;
    }
}
