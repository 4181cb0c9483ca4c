/*
 * Wraps a subscription creation result as an order that is ready only when the result is Created,
 * with orderId taken from its status.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult

class SubscriptionOrder(val createSubscriptionResult: CreateSubscriptionResult) : Order {
    private val createResult = createSubscriptionResult

    override val orderId: Int = createResult.status
    override val isReady: Boolean = createResult is CreateSubscriptionResult.Created
}
