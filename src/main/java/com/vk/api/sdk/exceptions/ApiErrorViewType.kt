package com.vk.api.sdk.exceptions

/**
 * How an API error is shown to the user: in a fullscreen view, an alert, under the input field,
 * by the caller's own handler (CUSTOM), or not at all (SKIP).
 */
enum class ApiErrorViewType {
    FULLSCREEN,
    ALERT,
    INPUT,
    CUSTOM,
    SKIP
}
