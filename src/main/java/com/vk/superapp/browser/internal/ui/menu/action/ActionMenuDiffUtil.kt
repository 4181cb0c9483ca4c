/*
 * Compares two ActionMenuItem lists for DiffUtil: rows count as the same item when their itemId
 * matches, and as the same content when they are equal by equals.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import androidx.recyclerview.widget.DiffUtil

internal class ActionMenuDiffUtil(
    private val oldList: List<ActionMenuItem>,
    private val newItems: List<ActionMenuItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A position one past the end of both lists, the index the adapter uses for its spacer
        // row, counts as the same item.
        if (oldItemPosition == oldList.size && newItemPosition == newItems.size) return true
        return oldList[oldItemPosition].itemId == newItems[newItemPosition].itemId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldItemPosition == oldList.size && newItemPosition == newItems.size) return true
        return oldList[oldItemPosition] == newItems[newItemPosition]
    }
}
