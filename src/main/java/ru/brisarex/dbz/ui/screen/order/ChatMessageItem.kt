package ru.brisarex.dbz.ui.screen.order

import android.app.NotificationManager

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import java.util.Date

import ru.brisarex.dbz.data.ChatMessage

internal class ChatMessageItem(
    private val messageItems: List<Any>,
    private val notificationManager: NotificationManager,
    private val onCall: (String) -> Unit,
    private val onImageClick: (String) -> Unit,
    private val onPhoneNumberClick: (String) -> Unit,
    private val isChatWithClient: Boolean
) {
    /**
     * Only ChatMessage and Date items render; any other item renders nothing.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val messageItem = messageItems[index]
        if (messageItem is ChatMessage) {
            // Showing a message cancels the notification tagged with its id and numbered 0.
            notificationManager.cancel(messageItem.id, 0)
            val isMy = messageItem.isMine
            // The system check comes first, so a system message with an image renders as a system
            // message.
            if (messageItem.isSystem) {
                SystemMessageView(messageItem, onCall)
            } else if (messageItem.image != null) {
                ImageMessage(messageItem) { onImageClick(it) }
            } else {
                // A neighbour groups with this message only if it is a non-system message from the same side
                val nextMessage = messageItems.getOrNull(index + 1) as? ChatMessage
                val nextIsMy = nextMessage != null && !nextMessage.isSystem && nextMessage.isMine == isMy
                val previousMessage = messageItems.getOrNull(index - 1) as? ChatMessage
                val previousIsMy = previousMessage != null && !previousMessage.isSystem && previousMessage.isMine == isMy
                MessageView(messageItem, nextIsMy, previousIsMy) { onPhoneNumberClick(it) }
            }
        } else if (messageItem is Date) {
            // A date header is shown only before a visible message. The list is reversed, so the
            // day's first message, shown below its date, comes just before it.
            val nextMessage = messageItems.getOrNull(index - 1) as? ChatMessage
            if (nextMessage != null && nextMessage.showMessage(isChatWithClient))
                DateMessage(messageItem)
        }
    }
}
