/*
 * Sends the typed text through ChatHelper, clears the input field, then scrolls the message list
 * to its last item in a coroutine.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brisarex.dbz.chat.ChatHelper

class SendMessageClick(
    private val chatHelper: ChatHelper,
    private val inputText: MutableState<TextFieldValue>,
    private val scope: CoroutineScope,
    private val messageItems: List<*>,
    private val lazyListState: LazyListState
) : Function0<Unit> {
    override fun invoke() {
        // The text is read before the field is reset, so the message keeps what the user typed.
        val text = inputText.value.text
        chatHelper.sendMessage(text)
        inputText.value = TextFieldValue()
        scope.launch {
            // Without this guard an empty list would give index -1. With 5 items the list scrolls
            // to index 4.
            if (messageItems.isNotEmpty()) {
                lazyListState.animateScrollToItem(messageItems.count() - 1)
            }
        }
    }
}
