/*
 * Turns a password-screen code into its constant name: 1 is SHOW, 2 is HIDE, 3 is SKIP, and any
 * other code gives the string null.
 */
package com.vk.superapp.api.dto.auth;

public final class PasswordScreen$EnumUnboxingLocalUtility {
    public static String stringValueOf(int i) {
        if (i == 1) {
            return "SHOW";
        }
        if (i == 2) {
            return "HIDE";
        }
        if (i != 3) {
            return "null";
        }
        return "SKIP";
    }
}
