/*
 * Inflates the restore-access row and keeps its button, which MethodSelectorAdapter titles and
 * wires to the restore callback.
 */
package com.vk.auth.verification.method_selection.impl.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import info.dombezzabot.client.R

internal class RestoreAccessViewHolder(
        parent: ViewGroup
) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vk_auth_method_selector_restore_item, parent, false)
    ) {

    /**
     * The !! fails when the holder is created if the layout lacks this id.
     */
    val restoreButton: TextView = itemView.findViewById(R.id.method_selector_restore_button)!!
}
