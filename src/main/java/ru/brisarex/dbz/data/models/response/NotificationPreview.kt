/*
 * Summary of one notification, with its read flag and its creation time as a Date.
 */
package ru.brisarex.dbz.data.models.response

import java.util.Date

data class NotificationPreview(
    val body: String,
    val createdAt: Date,
    val id: String,
    val read: Boolean,
    val title: String
)
