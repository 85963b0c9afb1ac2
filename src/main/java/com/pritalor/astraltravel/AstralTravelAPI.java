/*
 * Eager singleton: the static initializer builds the only instance, the private constructor stops
 * others, and getInstance returns it.
 */
package com.pritalor.astraltravel;

public class AstralTravelAPI {

    private static AstralTravelAPI api;

    static {
        api = new AstralTravelAPI();
    }

    private AstralTravelAPI() {
    }

    public static AstralTravelAPI getInstance() {
        return api;
    }


}
