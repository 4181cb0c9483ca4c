package com.vk.auth.loginconfirmation

/**
 * Outcome shown full screen on the login confirmation screen: the user's answer (allow/deny) went
 * through or failed, the request was already answered, or its state is unknown.
 */
enum class VkLoginConfirmationStatusType {
    SUCCESS_ALLOW,
    SUCCESS_DENY,
    ERROR_ALLOW,
    ERROR_DENY,
    ALREADY_CONFIRMED,
    ALREADY_ALLOWED,
    ALREADY_DENIED,
    UNKNOWN_CONFIRMATION
}
