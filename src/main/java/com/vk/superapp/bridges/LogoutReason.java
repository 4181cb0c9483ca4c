/*
 * Enumerates eight logout reasons; declaration order fixes each constant's ordinal value.
 */
package com.vk.superapp.bridges;

public enum LogoutReason {
    VK_UI,
    USER,
    USER_BANNED,
    USER_DEACTIVATED,
    AT_EXPIRED,
    PHONE_VALIDATION_DECLINED,
    MULTIACCOUNT_LOGOUT,
    DROP_ACCOUNT_TAP
}
