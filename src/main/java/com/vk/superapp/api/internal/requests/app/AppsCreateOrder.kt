/*
 * Creates an order for an app item through orders.createOrder and wraps the response object in
 * WebOrderInfo.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsCreateOrder(appId: Long, itemId: String, orderId: Int?) :
    WebApiRequest<WebOrderInfo?>(method = "orders.createOrder") {
    init {
        param("app_id", appId)
        param("item_id", itemId)
        // order_id is sent only when orderId is not null.
        orderId?.let { param("order_id", it) }
    }

    /**
     * Despite the nullable type, this parse returns an object or throws.
     */
    override fun parse(responseJson: JSONObject): WebOrderInfo? {
        val response = responseJson.getJSONObject("response")
        return WebOrderInfo(response)
    }
}
