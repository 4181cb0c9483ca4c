/*
 * Shows the login confirmation detail rows in a RecyclerView. Each InfoItem becomes one row,
 * inflated from the item layout, with its title and subtitle written into two text views.
 */
package com.vk.auth.loginconfirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import info.dombezzabot.client.R

class VkLoginConfirmationInfoAdapter : RecyclerView.Adapter<VkLoginConfirmationInfoAdapter.InfoViewHolder>() {

    /**
     * This public list is the adapter's only data source. The adapter never sends change
     * notifications itself, so callers must notify it after editing the list.
     */
    val items = ArrayList<VkLoginConfirmationContract.InfoItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val item = items[position]

        holder.titleView.text = item.title
        holder.subtitleView.text = item.subtitle
    }

    class InfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vk_login_confirmation_item, parent, false)) {
        val titleView: TextView = itemView.findViewById(R.id.login_confirmation_info_title)!!
        val subtitleView: TextView = itemView.findViewById(R.id.login_confirmation_info_subtitle)!!
    }
}
