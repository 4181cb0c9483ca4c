package com.vk.auth.passkey

/**
 * What the passkey screen offers instead of the passkey: restoring access or the phone.
 */
enum class PasskeyAlternative {
    RESTORE,
    PHONE
}
