/*
 * Attachment descriptor with a type that defaults to image, and an optional URL.
 */
package ru.brisarex.dbz.data

class ChatMessageAttachment(
    val type: String = "image",
    val url: String? = null,
)
