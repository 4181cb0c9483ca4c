/*
 * Calls orders.createSubscription for an app item and reads the response with
 * CreateSubscriptionResult.parse, giving Waiting or Created. order_id is sent only when it is not
 * null.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class OrdersCreateSubscription(
    appId: Long,
    itemId: String,
    orderId: Int?
) : WebApiRequest<CreateSubscriptionResult>("orders.createSubscription") {

    init {
        orderId?.let { param("order_id", it) }
        param("item_id", itemId)
        param("app_id", appId)
    }

    override fun parse(json: JSONObject): CreateSubscriptionResult {
        val response = json.getJSONObject("response")
        return CreateSubscriptionResult.parse(response)
    }
}
