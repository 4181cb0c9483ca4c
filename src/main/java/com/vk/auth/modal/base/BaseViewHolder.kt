package com.vk.auth.modal.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import info.dombezzabot.client.R

/**
 * Row of the info list of a modal auth (one ModalAuthContract.InfoCell): an icon, a title and a
 * description. [maxLines] and [mediumLineLimit] are the line counts a row tries for its
 * description, the full one first.
 */
abstract class BaseViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.vk_modal_auth_info_item, parent, false)
) {
    val descriptionView: TextView = itemView.findViewById(R.id.description)!!

    val maxLines = 3

    val mediumLineLimit = 2
}
