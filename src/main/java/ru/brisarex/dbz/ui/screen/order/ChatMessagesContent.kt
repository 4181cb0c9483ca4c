package ru.brisarex.dbz.ui.screen.order

import android.app.NotificationManager
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Renders messageItems as a lazy list. Messages and date headers are drawn by ChatMessageItem, and
 * entries of any other type draw nothing.
 */
internal class ChatMessagesContent(
    private val messageItems: List<Any>,
    private val notificationManager: NotificationManager,
    private val onCall: (String) -> Unit,
    private val onImageClick: (String) -> Unit,
    private val onPhoneNumberClick: (String) -> Unit,
    private val isChatWithClient: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // The count and the key both come from messageItems, so every index refers to the same
        // list that the key is built from.
        p1.items(
            count = messageItems.size,
            key = ChatMessageKey(messageItems),
            itemContent = { index -> ChatMessageItem(messageItems, notificationManager, onCall, onImageClick, onPhoneNumberClick, isChatWithClient)(this, index) }
        )
    }
}
