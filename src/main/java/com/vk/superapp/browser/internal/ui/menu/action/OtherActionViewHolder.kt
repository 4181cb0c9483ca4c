/*
 * Row holder for one other-action entry in the action menu. It inflates the row layout, keeps its
 * icon and description views, and forwards row clicks to the presenter along with the action it
 * holds.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setPaddingTop
import com.vk.core.util.Screen
import com.vk.superapp.utils.DrawableHelper
import info.dombezzabot.client.R

internal class OtherActionViewHolder(
    private val clickListener: MenuClickListener,
    private val onboarding: MenuOnboarding,
    inflater: LayoutInflater, parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.vk_action_menu_other_action_item, parent, false)) {

    private val iconView: ImageView = itemView.findViewById(R.id.icon)
    private val descriptionView: TextView = itemView.findViewById(R.id.description)

    private var action: OtherAction? = null

    init {
        // Clicks go through the lock-guarded listener and are forwarded only while action is
        // non-null.
        itemView.setOnClickListenerWithLock {
            action?.let {
                (clickListener as ActionMenuPresenter).onOtherActionClicked(it)
            }
        }
        itemView.background = DrawableHelper.createRippleDrawable(itemView.context, Screen.dpFloat(8f))
        // Adds 4 dp of top padding only when the presenter can show app recommendations.
        if ((clickListener as ActionMenuPresenter).canShowAppRecommendations) {
            itemView.setPaddingTop(Screen.dp(4f))
        }
    }
}
