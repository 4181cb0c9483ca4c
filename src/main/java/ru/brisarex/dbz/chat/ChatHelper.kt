package ru.brisarex.dbz.chat

import androidx.compose.runtime.mutableStateOf
import com.google.gson.JsonElement
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.endpoints.FetchMessages
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.data.ChatMessage
import ru.brisarex.dbz.data.MessageStatus
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.SimpleChatMessage
import ru.brisarex.dbz.ui.screen.order.SendImageToChatLambda

/**
 * One chat: the PubNub channel named by the respond id. Holds its messages (also kept in
 * ChatManager.messages), sends text, images and read receipts ("read" messages). A receipt marks
 * the other side's messages up to its time as read.
 */
class ChatHelper(val channel: String) {
    companion object {
        /** The process-wide client; configured here when no sign-in has configured it in this process. */
        val pubNub: PubNub
            get() = ChatManager.pubNub ?: ChatManager.updateConfiguration().let { ChatManager.pubNub!! }

        val userId: String
            get() = Preferences.userId.orEmpty()
    }

    val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val error = mutableStateOf<String?>(null)
    var myName: String? = null
    private var isChatWithClient = false

    /** Subscribes to the channel, then loads its history; messages meant for the other side are left out. */
    fun init(isChatWithClient: Boolean) {
        this.isChatWithClient = isChatWithClient
        ChatManager.currentChannel = channel
        pubNub.addListener(object : SubscribeCallback() {
            override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
                if (pnMessageResult.channel == channel) receive(pnMessageResult.message, pnMessageResult.timetoken)
            }
        })
        pubNub.subscribe(listOf(channel))
        FetchMessages(pubNub, listOf(channel), PNBoundedPage(), true, false, false).async { result, status ->
            if (status.error) error.value = status.exception?.message
            result?.channels?.get(channel)?.forEach { receive(it.message, it.timetoken) }
        }
    }

    /** Takes a message of the channel; timetoken counts 100 ns since the epoch. */
    @Synchronized
    fun receive(json: JsonElement, timetoken: Long) {
        val message = ChatManager.gson.fromJson(json, SimpleChatMessage::class.java)
        val time = timetoken / 10_000
        if (message.type == "read") {
            val readByMe = message.userId == userId
            changeMessages(messages.value.map {
                if (it.isMine != readByMe && it.createdAt.time <= time) it.copy(status = MessageStatus.READ) else it
            })
        } else {
            // A message sent without an id (e.g. a system one) is known by its timetoken.
            val chatMessage = message.toChatMessage(userId, time, MessageStatus.DELIVERED)
            chatMessage.id = chatMessage.id ?: timetoken.toString()
            if (chatMessage.showMessage(isChatWithClient)) {
                // The echo of a message shown while sending replaces it (same id).
                changeMessages(messages.value.filter { it.id != chatMessage.id } + chatMessage)
            }
        }
    }

    @Synchronized
    fun changeMessages(newMessages: List<ChatMessage>) {
        messages.value = newMessages
        ChatManager.messages[channel] = newMessages
    }

    fun sendMessage(text: String) {
        val message = SimpleChatMessage(text = text, userId = userId)
        addPushParams(message)
        val chatMessage = message.toChatMessage(userId)
        synchronized(this) { changeMessages(messages.value + chatMessage) }
        pubNub.publish(channel = channel, message = message).async(SendImageToChatCallback(this, chatMessage))
    }

    /** Publishes the image message shown with localPath, once the upload gave its url. */
    fun sendImage(localPath: String, url: String) {
        SendImageToChatLambda(this, localPath).invoke(url)
    }

    /** Sends a receipt (carrying lastId, null: all shown) while some message of the other side is unread. */
    fun sendReadReceipt(lastId: String?) {
        if (messages.value.none { !it.isMine && it.status != MessageStatus.READ }) return
        pubNub.publish(channel = channel, message = SimpleChatMessage(type = "read", text = lastId, userId = userId))
            .async { _, status -> if (status.error) error.value = status.exception?.message }
    }

    /** The push notification the service sends the other side: the sender's name and the text. */
    fun addPushParams(message: SimpleChatMessage) {
        val notification = mapOf("title" to myName.orEmpty(), "body" to message.text.orEmpty(), "channel" to channel)
        message.pn_gcm = mapOf("notification" to notification)
        message.pn_apns = mapOf("aps" to mapOf("alert" to notification))
    }
}
