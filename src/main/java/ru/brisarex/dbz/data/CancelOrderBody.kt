/*
 * Wraps one OrderCancellationReason as the only field of an order cancellation body.
 */
package ru.brisarex.dbz.data

class CancelOrderBody(
    val reason: OrderCancellationReason,
)
