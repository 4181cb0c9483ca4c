/*
 * Seven reasons a phone validation can stop or fail, such as a cancel or an API error.
 */
package com.vk.auth.validation;

public enum VkPhoneValidationErrorReason {
    LOGGED_OUT,
    LOGOUT,
    LATER,
    CANCEL,
    CANCEL_ROUTER,
    API,
    UNLINK
}
