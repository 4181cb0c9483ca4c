/*
 * Request body naming a tariff and an optional payment method; Gson maps each field to its
 * snake_case JSON key.
 */
package ru.brisarex.dbz.data.models.request.purhcase

import com.google.gson.annotations.SerializedName

data class PurchaseRequest(
    @SerializedName("payment_method_id") val paymentMethodId: String?,
    @SerializedName("payment_method_type") val paymentMethodType: String = "",
    @SerializedName("tariff_id") val tariffId: String
)
