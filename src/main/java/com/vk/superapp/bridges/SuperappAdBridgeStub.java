/*
 * Implements the ad bridge with one empty Waterfall, created with the stub and returned by every
 * getWaterfall call.
 */
package com.vk.superapp.bridges;

public final class SuperappAdBridgeStub implements SuperappAdBridge {
    public final Waterfall waterfall = new Waterfall();

    public final Waterfall getWaterfall() {
        return this.waterfall;
    }

    public static final class Waterfall {
    }
}
