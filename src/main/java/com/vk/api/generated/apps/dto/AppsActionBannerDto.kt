package com.vk.api.generated.apps.dto

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

/**
 * An action banner of an app (a personal discount's card): its icons for the light and dark
 * themes, texts, kind and the url of its rules.
 */
data class AppsActionBannerDto(
    @SerializedName("icons")
    val icons: List<BaseImageDto>,
    @SerializedName("title")
    val title: String,
    @SerializedName("banner_type")
    val bannerType: BannerTypeDto? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("rules_url")
    val rulesUrl: String? = null,
    @SerializedName("info_text")
    val infoText: String? = null
) {
    /** The kind of banner; the JSON value is the constant's name in lower case. */
    enum class BannerTypeDto {
        @SerializedName("personal_discount_percent_discount")
        PERSONAL_DISCOUNT_PERCENT_DISCOUNT,

        @SerializedName("personal_discount_free_votes")
        PERSONAL_DISCOUNT_FREE_VOTES,

        @SerializedName("personal_discount_bonus_votes")
        PERSONAL_DISCOUNT_BONUS_VOTES
    }
}
