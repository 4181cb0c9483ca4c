/*
 * Enumerates two results of an instant restore confirmation, each with a fixed integer code:
 * SUCCESS is 1 and ALREADY_CONFIRMED is 2.
 */
package com.vk.superapp.api.dto.restore;

public enum VkRestoreConfirmInstantResult {
    SUCCESS(1),
    ALREADY_CONFIRMED(2);

    public static final Companion Companion = new Companion();
    public final int code;

    public static final class Companion {
    }

    VkRestoreConfirmInstantResult(int code) {
        this.code = code;
    }
}
