/*
 * A payment method from getPaymentMethods, carrying nothing but its id.
 */
package ru.brisarex.dbz.data.models.response

data class PaymentMethod(
    val id: String
)
