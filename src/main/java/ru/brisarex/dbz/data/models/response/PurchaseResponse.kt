/*
 * Purchase reply: optional payment and return URLs, a token, and a status string that callers can
 * compare against the companion constants.
 */
package ru.brisarex.dbz.data.models.response

data class PurchaseResponse(
    val payment_url: String?,
    val return_url: String?,
    val status: String,
    val token: String
) {
    companion object {
        const val STATUS_FAILURE = "failure"
        const val STATUS_PAID = "paid"
        const val STATUS_WAITING_FOR_PAYMENT = "waiting_for_payment"
    }
}
