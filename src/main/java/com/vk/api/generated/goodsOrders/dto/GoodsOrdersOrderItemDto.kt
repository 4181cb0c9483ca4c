package com.vk.api.generated.goodsOrders.dto

import com.google.gson.annotations.SerializedName

/**
 * One goods order as the goodsOrders methods return it; both statuses may be missing.
 */
data class GoodsOrdersOrderItemDto(
    @SerializedName("order_status")
    val orderStatus: Int? = null,
    @SerializedName("payment_status")
    val paymentStatus: Int? = null,
)
