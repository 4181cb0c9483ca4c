/*
 * Translates a next-step code from 1 to 5 into either its API string or its constant name, and
 * both methods use the same numbering, where 5 is PASSWORD.
 */
package com.vk.superapp.api.dto.auth;

import com.bumptech.glide.MemoryCategory$EnumUnboxingSharedUtility;

public final class NextStep$EnumUnboxingLocalUtility {
    /**
     * Delegates to the shared helper, passing the count 10.
     */
    public static int[] values() {
        return MemoryCategory$EnumUnboxingSharedUtility.values(10);
    }

    public static String getApiValue(int i) {
        if (i == 1) {
            return "auth";
        }
        if (i == 2) {
            return "registration";
        }
        if (i == 3) {
            return "show_with_password";
        }
        if (i == 4) {
            return "show_without_password";
        }
        // Code 5 has no API string, so callers get null here, while stringValueOf(5) gives
        // PASSWORD.
        if (i == 5) {
            return null;
        }
        throw null;
    }

    public static String stringValueOf(int i) {
        if (i == 1) {
            return "AUTH";
        }
        if (i == 2) {
            return "REGISTRATION";
        }
        if (i == 3) {
            return "SHOW_WITH_PASSWORD";
        }
        if (i == 4) {
            return "SHOW_WITHOUT_PASSWORD";
        }
        if (i != 5) {
            return "null";
        }
        return "PASSWORD";
    }
}
