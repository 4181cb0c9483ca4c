/*
 * Declares an analytics interface with no methods of its own, plus a Companion that holds one
 * shared stub implementation. That stub is built when the Companion class initialises.
 */
package com.vk.superapp.multiaccount.api;

public interface MultiAccountAnalytics {

    public static final Companion companion = Companion.INSTANCE;

    public final class Companion {

        public static final Companion INSTANCE = new Companion();

        public static final MultiAccountAnalytics stub = new MultiAccountAnalytics() {

            public final MultiAccountId$Companion$STUB$1 multiAccountId;

            {
                // Reading the companion field has no effect on the value stored here, because the
                // stub is taken from MultiAccountId.Companion directly.
                MultiAccountId.companion.getClass();
                this.multiAccountId = MultiAccountId.Companion.stub;
            }
        };
    }
}
