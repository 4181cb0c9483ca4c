package com.vk.superapp.browser.ui

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.utils.WebLogger
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

// Function: called with Throwable; for API errors with code -1 optionally shows a network error toast,
// otherwise logs non-API errors and accesses scopesController
class BrowserViewLoadErrorHandler(
    private val browserView: VkBrowserView,
    private val showErrorToast: Boolean
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Code -1 is treated as a network failure: the toast depends on showErrorToast, and
        // nothing is logged.
        if (p1 is VKApiExecutionException && p1.code == -1) {
            if (showErrorToast) {
                (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter).showToast(
                    browserView.context.getString(R.string.vk_apps_common_network_error)
                )
            }
        } else {
            // Other API errors are not logged here; only non-API throwables reach WebLogger.
            if (p1 !is VKApiExecutionException) {
                WebLogger.e(p1)
            }
            browserView.scopesController
        }
    }
}
