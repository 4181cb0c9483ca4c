/*
 * Turns any error into the no-permissions failure action.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.js.features.JsDeviceDelegate.NoPermissionsFailureAction

/**
 * A null action makes every error a no-op, and the error itself is never read.
 */
internal class ErrorCallbackInvoker(private val callback: NoPermissionsFailureAction?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback?.invoke()
    }
}
