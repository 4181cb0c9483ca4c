/*
 * Builds the request that confirms a mini app subscription, using the app's id.
 */
package com.vk.superapp.browser.ui

import bridges.SuperappBridgesWeb

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebSubscriptionInfo

class ConfirmSubscriptionRequest(private val application: WebApiApplication) : (WebSubscriptionInfo) -> Any {
    override fun invoke(info: WebSubscriptionInfo): Any {
        // A null currency is sent as an empty string; the result is a UI observable, returned
        // typed as `Any`.
        return SuperappBridgesWeb.getSuperappApi().appApi.ordersConfirmSubscription(info.currency ?: "", info.subscriptionId, application.id)
            .toUiObservable(null)
    }
}
