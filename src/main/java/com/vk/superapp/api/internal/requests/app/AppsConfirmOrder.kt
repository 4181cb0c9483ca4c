/*
 * Confirms an order through orders.confirmOrder and turns the numeric reply into a ConfirmResult.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsConfirmOrder(orderId: Int, appId: Long, status: AutoBuyStatus, confirmHash: String) :
    WebApiRequest<ConfirmResult>(method = "orders.confirmOrder") {
    init {
        param("app_id", appId)
        param("order_id", orderId)
        param("confirm_hash", confirmHash)
        param("auto_buy_checked", status.apiValue)
        // no_inapp is 1 when SuperappApiCore reports no in-app billing, otherwise 0.
        param("no_inapp", if (!SuperappApiCore.hasInAppBilling()) 1 else 0)
    }

    /**
     * Only a response of exactly 1 gives OK; 0 or any other integer gives FAILURE, and a value
     * getInt cannot read throws.
     */
    override fun parse(responseJson: JSONObject) =
        if (responseJson.getInt("response") == 1) ConfirmResult.OK else ConfirmResult.FAILURE
}
