/*
 * Carries an account's contact details, mapped from snake_case JSON keys by Gson and passed
 * between Android components as a Parcelable.
 */
package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null.
 */
@Parcelize
data class AccountContactInfoDto(
    @SerializedName("additional_phone")
    val additionalPhone: AccountContactInfoPhoneDto? = null,
    @SerializedName("city")
    val city: AccountHomeItemDto? = null,
    @SerializedName("country")
    val country: AccountHomeItemDto? = null,
    @SerializedName("mobile_phone")
    val mobilePhone: AccountContactInfoPhoneDto? = null,
    @SerializedName("website")
    val website: String? = null
) : Parcelable
