/*
 * Wraps a new personal banner view as a full-width menu row with 16 dp side margins and a 12 dp
 * bottom margin. The row starts hidden, and the holder exposes its click listener for banner
 * clicks.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.Screen
import com.vk.superapp.browser.internal.ui.banner.PersonalBannerView

internal class PersonalBannerViewHolder(
    val menuClickListener: MenuClickListener,
    context: Context
) : RecyclerView.ViewHolder(PersonalBannerView(context).apply {
    layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        // The top margin is 8 dp when the presenter can show app recommendations, otherwise 0.
        topMargin =
            if ((menuClickListener as ActionMenuPresenter).canShowAppRecommendations) {
                Screen.dp(8f)
            } else {
                0
            }
        marginStart = Screen.dp(16f)
        marginEnd = Screen.dp(16f)
        bottomMargin = Screen.dp(12f)
    }
}) {

    init {
        itemView.visibility = View.GONE
    }
}
