package com.vk.common.list

/**
 * An item of a RecyclerView list. itemId tells whether two items stand for the same row (DiffUtil's
 * areItemsTheSame); by default it is the item's hashCode, so items with value equality keep their row.
 */
abstract class RecyclerItem {
    open val itemId: Int
        get() = hashCode()
}
