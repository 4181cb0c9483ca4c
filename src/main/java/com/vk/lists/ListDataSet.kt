package com.vk.lists

/**
 * The items a list adapter shows, in display order.
 */
open class ListDataSet<T> {

    val list: MutableList<T> = ArrayList()

    val size: Int get() = list.size
}
