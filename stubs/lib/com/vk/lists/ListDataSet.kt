// Stand-in for VK's list library (com.vk.lists, not served): written from its callers.
package com.vk.lists

/**
 * The items a list adapter shows, in display order.
 */
open class ListDataSet<T> {

    val list: MutableList<T> = ArrayList()

    val size: Int get() = list.size
}
