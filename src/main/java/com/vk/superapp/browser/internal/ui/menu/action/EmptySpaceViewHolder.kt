/*
 * Inflates a spacer row and forces its height to the pixel value passed in, so the list reserves
 * vertical space of a size chosen by the caller.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import info.dombezzabot.client.R

internal class EmptySpaceViewHolder(
    height: Int,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.vk_action_menu_empty_space,
        parent,
        false
    )
) {

    init {
        with(itemView) {
            // The params object is assigned back so the view requests a layout with the new
            // height.
            val layoutParams = this.layoutParams
            layoutParams.height = height
            this.layoutParams = layoutParams
        }
    }

}
