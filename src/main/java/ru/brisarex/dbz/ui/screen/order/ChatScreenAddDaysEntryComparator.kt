/*
 * Orders map entries holding message lists by their String key, ascending in natural string order,
 * so "a" comes before "b".
 */
package ru.brisarex.dbz.ui.screen.order

import java.util.Comparator

import ru.brisarex.dbz.data.ChatMessage

class ChatScreenAddDaysEntryComparator : Comparator<Map.Entry<String, List<ChatMessage>>> {

    override fun compare(key0: Map.Entry<String, List<ChatMessage>>, key1: Map.Entry<String, List<ChatMessage>>): Int {
        return compareValues(key0.key, key1.key)
    }
}
