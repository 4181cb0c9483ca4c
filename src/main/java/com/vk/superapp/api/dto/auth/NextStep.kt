package com.vk.superapp.api.dto.auth

/**
 * What the server wants after a phone is confirmed; value is the string the API sends in
 * next_step. PASSWORD has no API string, so it is never parsed from a response.
 */
enum class NextStep(val value: String?) {
    AUTH("auth"),
    REGISTRATION("registration"),
    SHOW_WITH_PASSWORD("show_with_password"),
    SHOW_WITHOUT_PASSWORD("show_without_password"),
    PASSWORD(null)
}
