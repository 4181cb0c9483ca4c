/*
 * Orders chat messages by createdAt, oldest first, via compareValues, which places a null before
 * any value.
 */
package ru.brisarex.dbz.ui.screen.order

import java.util.Comparator

import ru.brisarex.dbz.data.ChatMessage

class ChatScreenAddDaysMessageComparator : Comparator<ChatMessage> {

    override fun compare(a: ChatMessage, b: ChatMessage): Int {
        return compareValues(a.createdAt, b.createdAt)
    }
}
