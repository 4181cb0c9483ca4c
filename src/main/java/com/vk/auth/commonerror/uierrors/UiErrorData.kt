package com.vk.auth.commonerror.uierrors

import com.vk.auth.commonerror.error.api.ApiRawError

/**
 * What an error strategy shows for a raw API error: the [message] text, in an alert or a
 * fullscreen error (both with a title) or under an input field.
 */
sealed class UiErrorData(
    @JvmField val rawError: ApiRawError,
    @JvmField val message: String
) {
    class Alert(rawError: ApiRawError, message: String, @JvmField val title: String) : UiErrorData(rawError, message)

    class Fullscreen(rawError: ApiRawError, message: String, @JvmField val title: String) : UiErrorData(rawError, message)

    class Input(message: String, rawError: ApiRawError) : UiErrorData(rawError, message)
}
