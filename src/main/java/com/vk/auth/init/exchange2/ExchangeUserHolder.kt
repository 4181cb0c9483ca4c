/*
 * Inflates one saved-user row and caches its child views, its callback, an image controller and
 * avatar parameters for the adapter's bind step.
 */
package com.vk.auth.init.exchange2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.core.ui.themes.VKPlaceholderView
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

internal class ExchangeUserHolder(parent: ViewGroup, callback: ExchangeUserAdapter.AdapterCallback) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vk_auth_exchange_user_item, parent, false)) {

    val callback: ExchangeUserAdapter.AdapterCallback = callback
    val avatarPlaceholder: VKPlaceholderView = itemView.findViewById(R.id.vk_exchange_user_avatar)
    val titleView: TextView = itemView.findViewById(R.id.vk_exchange_user_title)
    val subtitleView: TextView = itemView.findViewById(R.id.vk_exchange_user_subtitle)
    val deleteButton: ImageView = itemView.findViewById(R.id.vk_exchange_user_delete)
    /**
     * Created once per holder from the parent context and reused across binds; its view takes the
     * placeholder's place at bind time.
     */
    val imageController = SuperappBridgeRegistry.getSuperappImage().getVKImageController(parent.context)
    val avatarParams = VkAuthViewUtils.createAvatarImageParams(parent.context)
}
