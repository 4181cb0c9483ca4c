/*
 * Interface for a multi-account id value, with a Companion that holds one shared stub instance,
 * created when the Companion class initialises.
 */
package com.vk.superapp.multiaccount.api;

public interface MultiAccountId {

    Companion companion = Companion.INSTANCE;

    MultiAccountIdData getValue();

    public final class Companion {

        public static final Companion INSTANCE = new Companion();

        public static final MultiAccountId$Companion$STUB$1 stub = new MultiAccountId$Companion$STUB$1();
    }
}
