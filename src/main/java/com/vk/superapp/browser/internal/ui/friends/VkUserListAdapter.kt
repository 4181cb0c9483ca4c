/*
 * Binds friend items to user holders, keeping selected user ids in insertion order alongside a
 * multi-select flag.
 */
package com.vk.superapp.browser.internal.ui.friends

import com.vk.dto.common.id.UserId
import com.vk.lists.ListDataSet
import com.vk.lists.SimpleAdapter

internal class VkUserListAdapter(dataSet: ListDataSet<VkFriendItem>, val selectionListener: (Set<UserId>) -> Unit) : SimpleAdapter<VkFriendItem, VkUserHolder>(dataSet) {

    val selectedUserIds = linkedSetOf<UserId>()

    var multiSelect = false
        set(value) {
            // Redraws every row only on a real mode change, so reassigning the same value does
            // nothing.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }
}
