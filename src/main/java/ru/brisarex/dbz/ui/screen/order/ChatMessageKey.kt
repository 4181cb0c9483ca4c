/*
 * Gives each list item a key: a message's id, a date's epoch milliseconds, or a fixed fallback for
 * any other item.
 */
package ru.brisarex.dbz.ui.screen.order

import ru.brisarex.dbz.data.ChatMessage

import java.util.Date

internal class ChatMessageKey(
    private val messageItems: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return (messageItems[index] as? ChatMessage)?.id
            ?: (messageItems[index] as? Date)?.time
            ?: ""
    }
}
