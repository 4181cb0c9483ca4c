/*
 * Tells the list diff when rows match. The same title means the same row, and contents match only
 * when both items are the same subtype with equal shown fields.
 */
package com.vk.auth.verification.method_selection.impl.adapter

import androidx.recyclerview.widget.DiffUtil
import com.vk.auth.verification.method_selection.api.MethodSelectorItem

internal class VerificationTypeDiffCallback : DiffUtil.ItemCallback<MethodSelectorItem>() {

    override fun areItemsTheSame(oldItem: MethodSelectorItem, newItem: MethodSelectorItem): Boolean {
        // Only the title is compared, so a restore item and a verification item with one title
        // count as the same row. areContentsTheSame then returns false and the row is rebound.
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: MethodSelectorItem, newItem: MethodSelectorItem): Boolean {
        return if (oldItem is MethodSelectorItem.RestoreType && newItem is MethodSelectorItem.RestoreType) {
            oldItem.title == newItem.title
        } else if (oldItem is MethodSelectorItem.VerificationType && newItem is MethodSelectorItem.VerificationType) {
            oldItem.title == newItem.title
                    && oldItem.info == newItem.info
                    && oldItem.iconResId == newItem.iconResId
                    && oldItem.priority == newItem.priority
                    && oldItem.timeoutSeconds == newItem.timeoutSeconds
        } else {
            false
        }
    }
}
