/*
 * Stub multi-account component whose getter returns the shared stub analytics from
 * MultiAccountAnalytics.Companion. That shared stub is assigned to a field when each instance is
 * constructed.
 */
package com.vk.superapp.multiaccount.api;

public final class MultiAccountComponent$Companion$STUB$1 implements MultiAccountComponent {

    public final MultiAccountAnalytics analytics;

    {
        MultiAccountAnalytics.companion.getClass();
        this.analytics = MultiAccountAnalytics.Companion.stub;
    }

    @Override
    public final MultiAccountAnalytics getAnalytics() {
        return this.analytics;
    }
}
