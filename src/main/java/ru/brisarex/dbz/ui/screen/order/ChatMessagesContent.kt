package ru.brisarex.dbz.ui.screen.order

import android.app.NotificationManager
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Renders messageItems as a lazy list. Each entry is drawn by its MessageItem subtype, and entries
 * of any other type draw nothing.
 */
internal class ChatMessagesContent(
    private val messageItems: List<Any>,
    private val notificationManager: NotificationManager,
    private val onCall: (String) -> Unit,
    private val `$dirty`: Int,
    private val onImageClick: (String) -> Unit,
    private val `$dirty1`: Int,
    private val onPhoneNumberClick: (String) -> Unit,
    private val isChatWithClient: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // The count and the key both come from messageItems, so every index refers to the same
        // list that the key is built from.
        p1.items(
            count = messageItems.size,
            key = MessageItemKey(messageItems),
        ) { index ->
            when (val message = messageItems[index]) {
                is MessageItem.CaughtOutputMessageItem -> {
                    // isPreviousMsgSame is always false here, so no message is grouped with the
                    // one before it.
                    ChatOutgoingMessage(
                        message = message,
                        isPreviousMsgSame = false,
                        onImageClick = onImageClick,
                        onPhoneNumberClick = onPhoneNumberClick,
                    )
                }

                is MessageItem.CaughtInitMessageItem -> {
                    ChatInitMessage(
                        isChatWithClient = isChatWithClient,
                        onCall = onCall,
                    )
                }

                is MessageItem.CaughtInputMessageItem -> {
                    ChatIncomingMessage(
                        message = message,
                        isPreviousMsgSame = false,
                        isChatWithClient = isChatWithClient,
                        notificationManager = notificationManager,
                        onCall = onCall,
                        onPhoneNumberClick = onPhoneNumberClick,
                        onImageClick = onImageClick
                    )
                }

                is MessageItem.CaughtChatLineItem -> {
                    ChatLine(message)
                }
            }
        }
    }
}
