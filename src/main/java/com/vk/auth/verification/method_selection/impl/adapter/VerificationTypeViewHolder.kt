/*
 * Inflates a verification-method row and looks up its icon, title, info text and clickable layout
 * once, so each bind reuses them.
 */
package com.vk.auth.verification.method_selection.impl.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import info.dombezzabot.client.R

internal class VerificationTypeViewHolder(
        parent: ViewGroup
) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vk_auth_method_selector_type_item, parent, false)
    ) {

    val iconView: ImageView = itemView.findViewById(R.id.method_selector_type_image)!!
    val titleView: TextView = itemView.findViewById(R.id.method_selector_type_title)!!
    val infoView: TextView = itemView.findViewById(R.id.method_selector_type_info)!!
    /**
     * MethodSelectorAdapter toggles this view's enabled state and sets the click listener on it,
     * not on itemView.
     */
    val layout: View = itemView.findViewById(R.id.method_selector_type_layout)!!
}
