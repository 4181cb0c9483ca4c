/*
 * Maps validation types, held as plain int codes 1 to 10, to the names the API uses, and supplies
 * the array of those codes.
 */
package com.vk.superapp.core.api.models;

import com.bumptech.glide.MemoryCategory$EnumUnboxingSharedUtility;

public final class ValidationType$EnumUnboxingLocalUtility {
    public static int[] _values() {
        // The argument 10 matches the number of codes that toApiName accepts.
        return MemoryCategory$EnumUnboxingSharedUtility.values(10);
    }

    public static String toApiName(int i) {
        if (i == 1) {
            return "2fa_sms";
        }
        if (i == 2) {
            return "2fa_push";
        }
        if (i == 3) {
            return "2fa_email";
        }
        if (i == 4) {
            return "2fa_app";
        }
        if (i == 5) {
            return "2fa_libverify";
        }
        if (i == 6) {
            return "2fa_callreset";
        }
        if (i == 7) {
            return "phone";
        }
        if (i == 8) {
            return "phone_oauth";
        }
        if (i == 9) {
            return "";
        }
        if (i == 10) {
            return "phone_oauth_confirmation";
        }
        // Any code outside 1 to 10, such as 0, ends here, and throw null raises a
        // NullPointerException.
        throw null;
    }
}
