/*
 * Turns a subscription result into the view's subscription box for SHOW_SUBSCRIPTION_BOX, with the
 * application given at construction, and returns whatever showSubscriptionBox returns.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.browser.internal.bridges.JsApiMethodType

class SubscriptionCreatedMapper(
    private val view: VkBrowserView,
    private val application: WebApiApplication,
) : (CreateSubscriptionResult) -> Any? {

    private val type = JsApiMethodType.SHOW_SUBSCRIPTION_BOX

    override fun invoke(result: CreateSubscriptionResult): Any? {
        // The result must be Created, which IsSubscriptionCreated tests for; any other variant,
        // such as Waiting, throws ClassCastException at this cast.
        return view.showSubscriptionBox(type, application, (result as CreateSubscriptionResult.Created).info)
    }
}
