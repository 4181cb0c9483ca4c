/*
 * Shows the identity edit items in a SimpleAdapter that is also its own card provider.
 * notifyLabelData keeps an extra "custom_label" text field in step with the label currently held
 * by the edit view. It casts protocol to VkIdentityEditView, so only that view type can call it.
 * It inserts or removes the field at position 2 and always refreshes row 1.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.Screen
import com.vk.lists.BlockTypeProvider
import com.vk.lists.SimpleAdapter
import com.vk.lists.decoration.CardDecorationHelper
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityEditView
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItem
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemField
import info.dombezzabot.client.R

class IdentityEditAdapter(
    private val protocol: Protocol
) : SimpleAdapter<IdentityAdapterItem, RecyclerView.ViewHolder>(),
    BlockTypeProvider,
    CardDecorationHelper.SimpleCardProvider {

    companion object {
        private val CARD_PADDING_HORIZONTAL = Screen.dp(14)
        private val ITEM_SIDE_PADDING = Screen.dp(6)
    }

    interface Protocol {
    }

    /**
     * Created once and then reused, so indexOf and removeItem find the very instance that was
     * inserted.
     */
    private var labelField: IdentityAdapterItemField? = null

    init {
        CardDecorationHelper(this)
    }

    fun notifyLabelData(
        context: Context
    ) {
        val view = protocol as VkIdentityEditView
        val label = view.getLabel()

        if (labelField == null) {
            labelField = IdentityAdapterItemField(
                R.layout.vk_identity_textfield,
                "custom_label",
                context.getString(R.string.vk_identity_label_name)
            )
        }

        // With no label the list is left as it is, and only row 1 is refreshed.
        if (label != null) {
            // add custom name field
            val customLabelIndex = indexOf(labelField!!)

            // The field always goes in at the fixed position 2.
            if (label.isCustom && customLabelIndex == -1) {
                insertItemAt(2, labelField!!)
            } else if (!label.isCustom && customLabelIndex != -1) {
                removeItem(labelField!!)
            } else {
                // just notify field change
                val customLabelField = list[2]
                if ((customLabelField as IdentityAdapterItemField).fieldName == "custom_label") {
                    notifyItemChanged(2)
                }
            }
        }

        notifyItemChanged(1)
    }
}
