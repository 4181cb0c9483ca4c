package com.vk.auth.utils

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import info.dombezzabot.client.R
import java.io.IOException

/**
 * Turns a failure of an auth request into the text shown to the user.
 */
object VkAuthErrorsUtils {

    /**
     * A failure ready to be shown: the text for the user.
     */
    class VkError(val message: String)

    /**
     * A network failure gives the network error text; an API error its own text (the server's
     * message when it sent a localized one, or when [useApiMessage] asks for it), else the unknown
     * API error text; anything else the unknown error text.
     */
    fun getDetailedError(context: Context, throwable: Throwable?, useApiMessage: Boolean): VkError {
        val message = when (throwable) {
            is IOException -> context.getString(R.string.vk_auth_load_network_error)
            is VKApiExecutionException -> {
                val apiMessage = throwable.errorMsg?.takeIf { it.isNotBlank() }
                    ?: throwable.detailMessage.takeIf { it.isNotBlank() }
                if (apiMessage != null && (throwable.hasLocalizedMessage || useApiMessage)) {
                    apiMessage
                } else {
                    context.getString(R.string.vk_auth_unknown_api_error)
                }
            }
            else -> context.getString(R.string.vk_auth_unknown_error)
        }
        return VkError(message)
    }
}
