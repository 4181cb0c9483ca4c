package com.vk.superapp.api.dto.auth

/**
 * How the password screen behaves after a phone is confirmed. The API sends hide_password as the
 * ordinal, so the order of the constants matters.
 */
enum class PasswordScreen {
    SHOW,
    HIDE,
    SKIP
}
