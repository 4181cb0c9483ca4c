/*
 * Active tariff response with remaining and total response counts, plus an expiry kept as unparsed
 * text.
 */
package ru.brisarex.dbz.data.models.response

import com.google.gson.annotations.SerializedName

data class CurrentTariff(
    val id: String,
    @SerializedName("available_responses_count") val availableResponsesCount: Int,
    @SerializedName("total_responses_count") val totalResponsesCount: String,
    @SerializedName("expires_at") val expiresAt: String
)
