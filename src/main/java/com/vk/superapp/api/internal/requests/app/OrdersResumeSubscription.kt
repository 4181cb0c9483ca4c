/*
 * Resumes a subscription of an app through orders.resumeSubscription and omits order_id when it is
 * null. It reads the outcome with CreateSubscriptionResult.parse, so it gives Waiting or Created,
 * as subscription creation does.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class OrdersResumeSubscription(
    appId: Long,
    subscriptionId: Int,
    orderId: Int?
) : WebApiRequest<CreateSubscriptionResult>("orders.resumeSubscription") {

    init {
        orderId?.let { param("order_id", it) }
        param("subscription_id", subscriptionId)
        param("app_id", appId)
    }

    override fun parse(json: JSONObject): CreateSubscriptionResult {
        val response = json.getJSONObject("response")
        return CreateSubscriptionResult.parse(response)
    }
}
