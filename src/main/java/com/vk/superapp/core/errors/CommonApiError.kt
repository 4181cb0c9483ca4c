/*
 * Base for API errors: show(callback) runs the given service-error callback for the CUSTOM view
 * type, otherwise the subclass's own show().
 */
package com.vk.superapp.core.errors

import com.vk.api.sdk.exceptions.ApiErrorViewType

/**
 * Ошибка по всем API
 */
abstract class CommonApiError(
    val cause: Throwable
) {

    fun show(showServiceError: () -> Unit) {
        when (getViewType()) {
            ApiErrorViewType.CUSTOM -> showServiceError()
            else -> show()
        }
    }

    abstract fun show()

    abstract fun getViewType(): ApiErrorViewType
}
