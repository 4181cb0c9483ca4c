/*
 * Application-permanent DI component whose only own method exposes multi-account analytics.
 */
package com.vk.superapp.multiaccount.api;

import com.vk.di.component.ApplicationPermanentDiComponent;

public interface MultiAccountComponent extends ApplicationPermanentDiComponent {

    public final class Companion {

        /**
         * Returns a new stub factory on every call instead of a shared instance.
         */
        public static MultiAccountComponent$Companion$STUB_FACTORY$1 getSTUB_FACTORY() {
            return new MultiAccountComponent$Companion$STUB_FACTORY$1();
        }
    }

    MultiAccountAnalytics getAnalytics();
}
