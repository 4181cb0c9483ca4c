/*
 * Returns 1 for input 1 and 2 for input 2; any other value hits throw null, which raises a
 * NullPointerException.
 */
package com.vk.auth.verification.base.stats;

public final class VerificationStatFactor$EnumUnboxingLocalUtility {
    public static int getFactor(int i) {
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            throw null;
        }
        return 2;
    }
}
