/*
 * Carries a plan and a token, either of which may be null.
 */
package ru.brisarex.dbz.data

class PaymentData (
    val plan: String?,
    val token: String?,
)
