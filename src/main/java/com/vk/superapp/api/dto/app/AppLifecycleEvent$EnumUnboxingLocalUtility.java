/*
 * Maps an integer lifecycle-event code to its API string: 1 gives on_start and 2 gives on_close.
 */
package com.vk.superapp.api.dto.app;

public final class AppLifecycleEvent$EnumUnboxingLocalUtility {
    public static String getApiValue(int i) {
        if (i == 1) {
            return "on_start";
        }
        if (i == 2) {
            return "on_close";
        }
        // Any other code, including 0, throws a NullPointerException, because throwing null does.
        throw null;
    }

    public static void noOp() {}
}
