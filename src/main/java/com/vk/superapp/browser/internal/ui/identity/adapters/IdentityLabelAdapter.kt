/*
 * Lists the given identity labels, followed by one extra "other" row in a different style. A click
 * on a label row passes that label to onLabelSelected. A click on the extra row passes a new
 * WebIdentityLabel with labelId 0 and labelName "". Both kinds of row share one view type, so a
 * holder can be rebound from one kind to the other.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.browser.internal.ui.identity.views.CheckedTextView
import info.dombezzabot.client.R

internal class IdentityLabelAdapter(
    private val labels: List<WebIdentityLabel>,
    private val onLabelSelected: (WebIdentityLabel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The extra row is the "other" entry. For example, 3 labels give 4 rows: positions 0 to 2
        // are labels and position 3 is the "other" row.
        return labels.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LabelHolder(CheckedTextView(parent.context, null, 0))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LabelHolder) {
            // Only position labels.size can reach this branch, which is the last row.
            if (position >= labels.size) {
                holder.bindCustom()
                return
            }

            if (labels.size > position) {
                holder.bind(labels[position])
                return
            }
        }
    }

    inner class LabelHolder(itemView: CheckedTextView) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListenerWithLock {
                val position = adapterPosition
                if (position >= labels.size) {
                    onLabelSelected.invoke(
                        WebIdentityLabel(
                            labelId = 0,
                            labelName = ""
                        )
                    )
                } else {
                    onLabelSelected.invoke(labels[adapterPosition])
                }
            }
        }

        fun bind(label: WebIdentityLabel) {
            val view = itemView as CheckedTextView
            // no label is preselected here
            val selected = label == null
            val labelName = label.labelName

            view.setText(labelName)
            view.setChecked(selected)
            // Text colour and background are set on every bind because bindCustom changes both on
            // the same recycled view type.
            VkThemeHelperBase.setDynamicTextColor(view, R.attr.vk_text_primary)
            view.setBackgroundResource(R.drawable.vk_bottom_divider_bg)
        }

        /**
         * Sets text, background and colour, but leaves the checked state as it was.
         */
        fun bindCustom() {
            val view = itemView as CheckedTextView
            view.setText(R.string.vk_identity_other)
            view.setBackgroundColor(Color.TRANSPARENT)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.vk_header_blue))
        }
    }
}
