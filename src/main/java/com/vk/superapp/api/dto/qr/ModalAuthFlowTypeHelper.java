/*
 * Maps the integer codes 1 and 2 to the names QrAuthFlow and MvkAuthFlow and back, with a strict
 * lookup in each direction and a lenient one from code to name.
 */
package com.vk.superapp.api.dto.qr;

public final class ModalAuthFlowTypeHelper {
    public static String name(int i) {
        if (i == 1) {
            return "QrAuthFlow";
        }
        if (i == 2) {
            return "MvkAuthFlow";
        }
        // Any code other than 1 or 2 ends here in a NullPointerException from throwing null;
        // stringValueOf is the variant that returns the text null instead.
        throw null;
    }

    public static int valueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("QrAuthFlow")) {
            return 1;
        }
        if (name.equals("MvkAuthFlow")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.vk.superapp.api.dto.qr.ModalAuthFlowType.".concat(name));
    }

    public static String stringValueOf(int i) {
        if (i == 1) {
            return "QrAuthFlow";
        }
        if (i == 2) {
            return "MvkAuthFlow";
        }
        return "null";
    }
}
