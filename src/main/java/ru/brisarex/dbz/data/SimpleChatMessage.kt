/*
 * Chat message with text, attachments and push payload maps pn_gcm and pn_apns; toChatMessage
 * turns it into a ChatMessage.
 */
package ru.brisarex.dbz.data

import java.util.Date
import java.util.UUID

class SimpleChatMessage(
        val id: String? = UUID.randomUUID().toString(),
        val type: String = "text",
        val text: String? = null,
        val phone: String? = null,
        val appearance: String? = null,
        val target: String? = null,
        val attachments: List<ChatMessageAttachment>? = null,
        val userId: String,

        var pn_gcm: Map<String, Any>? = null,
        var pn_apns: Map<String, Any>? = null
) {
    fun toChatMessage(userId: String, time: Long? = null, status: MessageStatus = MessageStatus.SENDING): ChatMessage {
        // Only the first attachment's url carries over, and a null time becomes now; the two
        // booleans are appearance == "system" and this.userId matching the argument.
        return ChatMessage(id, text, phone, attachments?.firstOrNull()?.url, time?.let { Date(it) } ?: Date(), appearance == "system", this.userId == userId, status, target)
    }
}
