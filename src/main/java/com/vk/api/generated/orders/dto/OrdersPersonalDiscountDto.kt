package com.vk.api.generated.orders.dto

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsActionBannerDto
import com.vk.api.generated.users.dto.UsersUserFullDto

/**
 * A personal discount of the user: its id, the banner that shows it, when it ends and the user it
 * was given to (the fields GeneratedSuperappApi's PersonalDiscountMapping reads).
 */
data class OrdersPersonalDiscountDto(
    @SerializedName("discount_id")
    val discountId: Int,
    @SerializedName("banner")
    val banner: AppsActionBannerDto? = null,
    @SerializedName("end_time")
    val endTime: Int? = null,
    @SerializedName("user")
    val user: UsersUserFullDto? = null
)
