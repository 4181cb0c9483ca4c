/*
 * Wraps a fixed subscription info object as a function that ignores its `Unit` argument.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebSubscriptionInfo

class SubscriptionInfoProvider(private val subscriptionInfo: WebSubscriptionInfo) : (Unit) -> WebSubscriptionInfo {
    override fun invoke(ignored: Unit): WebSubscriptionInfo {
        // Returns the same instance given at construction on every call.
        return subscriptionInfo
    }
}
