/*
 * Delivery states of a chat message; every state except NOT_SENT maps to a status drawable.
 */
package ru.brisarex.dbz.data

import info.dombezzabot.client.R

enum class MessageStatus {
    SENDING,
    DELIVERED,
    READ,
    NOT_SENT;

    /**
     * Null for NOT_SENT, so callers must allow for a missing icon.
     */
    val iconRes: Int?
        get() = when (this) {
            SENDING -> R.drawable.ic_status_sending
            DELIVERED -> R.drawable.ic_status_delivered
            READ -> R.drawable.ic_status_read
            NOT_SENT -> null
        }
}
