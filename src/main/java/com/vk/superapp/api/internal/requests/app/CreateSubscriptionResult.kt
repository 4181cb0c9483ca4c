/*
 * Parses the outcome of creating or resuming a subscription into either a pending order or a
 * created subscription.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import org.json.JSONObject

sealed class CreateSubscriptionResult(val status: Int) {

    companion object {

        fun parse(json: JSONObject): CreateSubscriptionResult {
            // Only the exact status "waiting" gives Waiting; any other status is parsed as a full
            // subscription.
            return if (json.getString("status") == "waiting") {
                Waiting(json.getInt("order_id"))
            } else {
                Created(WebSubscriptionInfo.CREATOR.parse(json))
            }
        }
    }

    /**
     * Here status holds the order id, while in Created it holds the subscription id.
     */
    class Waiting(orderId: Int): CreateSubscriptionResult(orderId)

    class Created(val info: WebSubscriptionInfo): CreateSubscriptionResult(info.subscriptionId)
}
