/*
 * Fetches one subscription of an app through orders.getUserSubscription and parses the response
 * object into GameSubscription. Both the subscription id and the app id are always sent.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class OrdersGetUserSubscription(
    appId: Long,
    subscriptionId: Int
) : WebApiRequest<GameSubscription>("orders.getUserSubscription") {

    init {
        param("subscription_id", subscriptionId)
        param("app_id", appId)
    }

    override fun parse(json: JSONObject): GameSubscription {
        val response = json.getJSONObject("response")
        return GameSubscription.CREATOR.parse(response)
    }
}
