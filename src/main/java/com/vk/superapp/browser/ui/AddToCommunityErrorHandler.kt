/*
 * On a failed add-to-community request, shows the common network-error toast through the
 * registry's stack router, then sends the throwable to the web app as an AddToCommunity error
 * event.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.js.bridge.events.AddToCommunity
import com.vk.superapp.js.bridge.events.EventNames
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

// Function: called with throwable error; shows a network error toast and reports the error
class AddToCommunityErrorHandler(private val browserView: VkBrowserView) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter)
            .showToast(browserView.context.getString(R.string.vk_common_network_error))
        // EventFactory builds the bridge error payload from the throwable and this browser; it is
        // then wrapped in AddToCommunity.Error for sending.
        val error = EventFactory.createError(browserView.browser, p1)
        browserView.browser.sendError(EventNames.AddToCommunity, AddToCommunity.Error(error, 1))
    }
}
