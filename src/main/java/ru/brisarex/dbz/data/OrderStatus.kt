/*
 * Enumerates order states; the companion keeps, as plain strings, the names of the states that
 * allow sending messages.
 */
package ru.brisarex.dbz.data

enum class OrderStatus {
    DRAFT,
    NEW,
    IN_PROGRESS,
    COMPLETED,
    BLOCKED,
    CANCELLED,
    ARCHIVE;

    companion object {
        val allowedToSendMessages = listOf(
            "NEW",
            "IN_PROGRESS",
            "COMPLETED"
        )
    }
}
