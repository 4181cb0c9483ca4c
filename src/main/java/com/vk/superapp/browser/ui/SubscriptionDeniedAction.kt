/*
 * Marks on the view that the user denied the subscription, storing the subscription info and
 * method type there. After that it reports USER_DENIED to the web page.
 */
package com.vk.superapp.browser.ui

import bridges.SuperappBridges
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

class SubscriptionDeniedAction(
    private val view: VkBrowserView,
    private val info: WebSubscriptionInfo,
    private val type: JsApiMethodType,
) : () -> Unit {

    override fun invoke() {
        SuperappBridges.getSuperappUiRouter()
        view.subscriptionDenied = true
        view.subscriptionInfo = info
        view.subscriptionType = type
        // The event always names SHOW_SUBSCRIPTION_BOX, whatever type was stored on the view
        // above.
        view.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED,
            null
        )
    }
}
