/*
 * Reads an order object from JSON at construction. order_id, item_id and status must be present,
 * or getInt or getString throws, while the other fields fall back to defaults.
 */
package com.vk.superapp.api.dto.app

import org.json.JSONObject

class WebOrderInfo(jsonObject: JSONObject) {

    val orderId: Int = jsonObject.getInt("order_id")
    private val itemId: String = jsonObject.getString("item_id")
    val status: Status = if (jsonObject.getString("status") == "loaded") Status.LOADED else Status.WAITING
    val photo: WebPhoto? = jsonObject.optJSONArray("images")?.let { WebImage.parse(it) }?.let { WebPhoto(it) }
    val name: String = jsonObject.optString("name")
    val balance: Int = jsonObject.optInt("balance")
    val price: Int = jsonObject.optInt("price")
    val confirmHash: String = jsonObject.optString("confirm_hash")
    val isAutoBuyEnabled = jsonObject.optBoolean("is_auto_buy_enabled", false)
    val isAutoBuyCheckboxVisible = jsonObject.optBoolean("is_auto_buy_checkbox_visible", false)
    /**
     * Unlike the other two auto-buy flags, this one defaults to true when absent.
     */
    val isAutoBuyChecked = jsonObject.optBoolean("is_auto_buy_checked", true)
}
