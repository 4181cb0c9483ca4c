/*
 * Tariff read from JSON, where Gson's SerializedName maps snake_case keys such as
 * expiration_period_days onto the camel-case fields.
 */
package ru.brisarex.dbz.data.models.response

import com.google.gson.annotations.SerializedName

data class Tariff(
    val id: String,
    val name: String,
    @SerializedName("price_title")
    val priceTitle: String,
    @SerializedName("price_subtitle")
    val priceSubtitle: String,
    @SerializedName("expiration_period_days")
    val days: Int,
)
