/*
 * Reports a successful invite box to the web app with the view's success result, then shows an
 * invitation-sent toast through the registry's router.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

// Function: called when invite operation succeeds
class InviteSuccessHandler(private val browserView: VkBrowserView) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The event is sent before the toast, so a failure in the router cast cannot stop the web
        // app from getting its answer.
        browserView.browser.sendSuccessEvent(
            JsApiMethodType.SHOW_INVITE_BOX,
            browserView.getSuccessResult()
        )
        (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter)
            .showToast(browserView.context.getString(R.string.vk_games_invitation_sent))
    }
}
