/*
 * Enumerates the sources of a silent authentication, from fast and silent login through OAuth,
 * phone, passkey, button and registration flows.
 */
package com.vk.auth.main;

public enum SilentAuthSource {
    FAST_LOGIN,

    SILENT_LOGIN,

    INTERNAL,

    BY_LOGIN,

    BY_OAUTH,

    BY_EMAIL,

    BY_ECOSYSTEM_PUSH,

    ADDITIONAL_OAUTH,


    BY_PHONE,

    REGISTRATION,

    BUTTON,

    BY_PASSKEY,

    ADDITIONAL_REGISTRATION;

    SilentAuthSource() {
    }
}
