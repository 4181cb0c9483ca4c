/*
 * Mutable cancellation reason holding a numeric type code, default 0, and a free-text comment.
 */
package ru.brisarex.dbz.data

class OrderCancellationReason(
    var type: Int = 0,
    var comment: String = "",
)
