/*
 * Republishes the message showing a local image as an image message carrying the given uploaded
 * url.
 */
package ru.brisarex.dbz.ui.screen.order

import ru.brisarex.dbz.chat.ChatHelper
import ru.brisarex.dbz.chat.SendImageToChatCallback
import ru.brisarex.dbz.data.ChatMessageAttachment
import ru.brisarex.dbz.data.SimpleChatMessage

class SendImageToChatLambda(
    private val chatHelper: ChatHelper,
    private val localUrl: String
) : Function1<String, Unit> {

    override fun invoke(url: String) {
        val chatHelper = chatHelper
        // Takes the first message whose image equals localUrl; without one, nothing is sent.
        val message = chatHelper.messages.value.asSequence().find { it.image == localUrl }
        if (message != null) {
            val pubNub = ChatHelper.pubNub
            val userId = ChatHelper.userId
            // Keeps the local message's id so both refer to one message.
            val imageMessage = SimpleChatMessage(message.id, "image", attachments = listOf(
                ChatMessageAttachment(url = url)),
                userId = userId)
            chatHelper.addPushParams(imageMessage)
            // Asynchronous; the callback receives the original local message.
            pubNub.publish(
                channel = chatHelper.channel,
                message = imageMessage
            ).async(SendImageToChatCallback(chatHelper, message))
        }
    }
}
