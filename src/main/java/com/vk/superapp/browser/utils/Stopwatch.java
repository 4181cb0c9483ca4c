/*
 * Records the wall-clock time at which a measurement starts.
 */
package com.vk.superapp.browser.utils;

public final class Stopwatch {
    public long startTime;
    public boolean started;
    public long stopTime;

    public final void start() {
        // Only the first call sets startTime; later calls keep the original time.
        if (!this.started) {
            this.started = true;
            this.startTime = System.currentTimeMillis();
        }
    }
}
