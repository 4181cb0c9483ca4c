package ru.brisarex.dbz.chat

import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import ru.brisarex.dbz.data.ChatMessage
import ru.brisarex.dbz.data.MessageStatus

/**
 * Publish result of a chat message still shown as sending: it becomes DELIVERED, or NOT_SENT with
 * the error set.
 */
class SendImageToChatCallback(
    private val chatHelper: ChatHelper,
    private val message: ChatMessage
) : (PNPublishResult?, PNStatus) -> Unit {
    override fun invoke(result: PNPublishResult?, status: PNStatus) {
        if (status.error) chatHelper.error.value = status.exception?.message
        synchronized(chatHelper) {
            chatHelper.changeMessages(chatHelper.messages.value.map {
                if (it.id == message.id && it.status == MessageStatus.SENDING) {
                    it.copy(status = if (status.error) MessageStatus.NOT_SENT else MessageStatus.DELIVERED)
                } else it
            })
        }
    }
}
