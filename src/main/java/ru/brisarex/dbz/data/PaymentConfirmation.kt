/*
 * Payment confirmation read by Gson; snake_case JSON keys map to these fields, and either URL may
 * be null.
 */
package ru.brisarex.dbz.data

import com.google.gson.annotations.SerializedName

class PaymentConfirmation(
    val type: String,
    @SerializedName("return_url")
    val returnUrl: String?,
    @SerializedName("confirmation_url")
    val confirmationUrl: String?,
)
