/*
 * Chat message with text, phone or image, a delivery status and an optional target that decides in
 * which chat the message appears.
 */
package ru.brisarex.dbz.data

import java.util.Date

data class ChatMessage(
    var id: String? = null,
    val text: String? = null,
    val phone: String? = null,
    val image: String? = null,
    var createdAt: Date = Date(),
    val isSystem: Boolean = false,
    val isMine: Boolean = false,
    var status: MessageStatus = MessageStatus.SENDING,
    val target:String? = null // Возможные значения: null, "worker", "customer"
) {
    /**
     * Untargeted messages always show; "worker" shows only when isChatWithClient is true,
     * "customer" only when it is false, and any other target hides the message. For example,
     * target "customer" in a client chat gives false.
     */
    fun showMessage(isChatWithClient: Boolean): Boolean {
        return target.isNullOrEmpty() ||
                (target == "worker" && isChatWithClient) ||
                (target == "customer" && !isChatWithClient)
    }
}
