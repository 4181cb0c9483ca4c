/*
 * Handles a request error: an API execution error with code -1 can show a network error toast, and
 * then every error goes to the optional onError callback and is logged.
 */
package com.vk.superapp.browser.ui

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.utils.WebLogger
import superapp.SuperappBridgeRegistry
import info.dombezzabot.client.R

internal class NetworkErrorHandler(
    private val showNetworkError: Boolean,
    private val browserView: VkBrowserView,
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // The toast needs both code -1 and showNetworkError; every other error goes straight to
        // the callback.
        if (e is VKApiExecutionException && e.code == -1) {
            if (showNetworkError) {
                val superappUiRouter: SuperappUiRouterBridge = SuperappBridgeRegistry.getSuperappUiRouter()
                (superappUiRouter as StackSuperrappUiRouter).showToast(browserView.context.getString(R.string.vk_apps_common_network_error))
            }
        }
        // onError runs before logging, and a null callback is skipped.
        onError?.invoke(e)
        WebLogger.e(e)
    }
}
