package com.vk.auth.passkey.web

/**
 * Web screen that runs the passkey check: the passkey alone or the passkey with a one-time code.
 */
enum class PasskeyWebAuthScreen {
    PASSKEY,
    PASSKEY_OTP
}
