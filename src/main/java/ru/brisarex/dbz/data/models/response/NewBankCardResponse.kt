/*
 * Result of adding a bank card: a token plus payment and return URLs.
 */
package ru.brisarex.dbz.data.models.response

import com.google.gson.annotations.SerializedName

data class NewBankCardResponse(
    val token: String,
    @SerializedName("payment_url") val paymentUrl: String,
    @SerializedName("return_url") val returnUrl: String
)
