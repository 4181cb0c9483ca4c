/*
 * Maps a two-value enum stored as an int (1 for PASSKEY, 2 for PASSKEY_OTP) to and from its
 * constant names. It also has a helper that records a Dp property for Compose inspection.
 */
package com.vk.auth.passkey.web;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

public final class PasskeyWebAuthScreen$EnumUnboxingLocalUtility {
    /**
     * Stores f, boxed as a Dp, under str in the given sequence, then returns inspectorInfo's
     * properties rather than the sequence it was passed.
     */
    public static ValueElementSequence addDpProperty(float f, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        valueElementSequence.set(str, Dp.box_impl(f));
        return inspectorInfo.getProperties();
    }
    
    public static String name(int enumConstValue) {
        switch (enumConstValue) {
            case 1: {
                return "PASSKEY";
            }
            case 2: {
                return "PASSKEY_OTP";
            }
            default: {
                // Any value other than 1 or 2 throws, because throw null raises a
                // NullPointerException.
                throw null;
            }
        }
    }
    
    public static String stringValueOf(int enumConstValue) {
        String result;
        if (enumConstValue != 1) {
            if (enumConstValue != 2) {
                // Unlike name, an unknown value does not throw; for example, 0 returns the string
                // "null".
                result = "null";
            } else {
                result = "PASSKEY_OTP";
            }
        } else {
            result = "PASSKEY";
        }
        return result;
    }
    
    public static int valueOf(String name) {
        if (name != null) {
            if (name.equals("PASSKEY")) {
                return 1;
            } else if (name.equals("PASSKEY_OTP")) {
                return 2;
            } else {
                // The match is exact and case-sensitive, so "passkey" throws here.
                throw new IllegalArgumentException("No enum constant com.vk.auth.passkey.web.PasskeyWebAuthScreen.".concat(name));
            }
        } else {
            throw new NullPointerException("Name is null");
        }
    }
}
