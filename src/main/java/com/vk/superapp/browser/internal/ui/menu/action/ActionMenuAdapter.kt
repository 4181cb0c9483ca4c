/*
 * Shows a list of ActionMenuItem as a RecyclerView menu and always adds one spacer row after the
 * items. Each item's kind becomes its view type. onCreateViewHolder maps kinds 0 to 4 to header,
 * recommendations, horizontal-actions, other-action and banner holders, and SPACER_ID to the
 * spacer; any other value throws IllegalStateException. Every holder gets the presenter as its
 * MenuClickListener. onBindViewHolder binds a row only when the item subtype matches the holder
 * type. Assigning items does not notify the adapter, so callers must trigger the refresh
 * themselves.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen

import info.dombezzabot.client.R

internal class ActionMenuAdapter(
    presenter: ActionMenuPresenter,
    private val onboarding: MenuOnboarding,
    private val horizontalActionsOnboarding: HorizontalActionsOnboarding
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val clickListener: MenuClickListener = presenter

    var items: List<ActionMenuItem> = emptyList()
    /**
     * Read only when a spacer holder is created, so a new value affects only spacer holders
     * created afterwards.
     */
    var emptySpaceHeight: Int = defaultSpacing

    /**
     * One extra position for the spacer, so an empty items list still gives a count of 1.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * Example: with 3 items, positions 0 to 2 use their own kind and position 3 gets SPACER_ID,
     * which is 10 and outside the 0 to 4 kinds.
     */
    override fun getItemViewType(position: Int): Int =
        if (position >= items.size) SPACER_ID else items[position].kind

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The trailing position is the empty spacer, which needs no binding
        if (position >= items.size) return

        val item = items[position]
        // An item and holder that do not match fall through every branch, and the row stays
        // unbound.
        when {
            item is ActionMenuItem.Header && holder is MenuHeaderViewHolder -> {
                // The header is clickable only when it has a separator. In that case it also shows
                // the more button and takes the theme's selectable background.
                holder.isEnabledForClicks = item.withSeparator
                // The image parameter depends on the holder: 12f when it can show app
                // recommendations, otherwise 10f.
                val image = VKImageController.ImageParams(if (holder.canShowAppRecommendations) 12f else 10f)
                holder.imageController.load(item.iconUrl, image)
                holder.titleView.text = item.title
                if (item.withSeparator) {
                    holder.moreButton.visibility = View.VISIBLE
                    val typedValue = TypedValue()
                    val theme = holder.itemView.context.theme
                    theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                    holder.itemView.apply {
                        setBackgroundResource(typedValue.resourceId)
                        isClickable = true
                    }
                } else {
                    holder.moreButton.visibility = View.GONE
                }
            }

            item is ActionMenuItem.Recommendations && holder is RecommendationsViewHolder -> {
                // A null appName shows the running shimmer placeholder. A name stops and hides the
                // shimmer and shows the title instead.
                if (item.appName == null) {
                    holder.shimmerLayout.apply {
                        visibility = View.VISIBLE
                        startShimmer()
                    }
                } else {
                    holder.shimmerLayout.run {
                        stopShimmer()
                        visibility = View.GONE
                    }
                    holder.title.apply {
                        visibility = View.VISIBLE
                        text = item.appName
                    }
                }
                // The nested list is replaced and fully refreshed only when it differs by equals,
                // so a plain rebind does not redraw every child.
                if (item.items != holder.adapter.items) {
                    holder.adapter.items = item.items
                    holder.adapter.notifyDataSetChanged()
                }
            }

            item is ActionMenuItem.HorizontalActions && holder is HorizontalActionsViewHolder -> {
                if (item.actions != holder.adapter.actions) {
                    holder.adapter.actions = item.actions
                    holder.adapter.notifyDataSetChanged()
                }
                if (item.shouldShowLabel) {
                    holder.itemView.findViewById<View>(R.id.separator).setGone()
                }
            }

            item is ActionMenuItem.OtherActions && holder is OtherActionViewHolder -> {
                with(item) {
                    holder.action = action
                    // The text, icon and tint all come from the action, and the tint is resolved
                    // from a theme attribute in the row's context.
                    holder.descriptionView.setText(action.textRes)
                    with(holder.iconView) {
                        setImageResource(action.iconRes)
                        setColorFilter(resolveInt(action.colorAttr, holder.itemView.context))
                    }
                }
            }

            item is ActionMenuItem.Banner && holder is PersonalBannerViewHolder -> {
                holder.bind(item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SPACER_ID -> EmptySpaceViewHolder(emptySpaceHeight, inflater, parent)
            0 -> MenuHeaderViewHolder(clickListener, inflater, parent)
            1 -> RecommendationsViewHolder(clickListener, inflater, parent)
            2 -> HorizontalActionsViewHolder(
                clickListener, inflater, parent, horizontalActionsOnboarding
            )

            3 -> OtherActionViewHolder(clickListener, onboarding, inflater, parent)
            4 -> PersonalBannerViewHolder(clickListener, parent.context)
            else -> throw IllegalStateException()
        }
    }

    companion object {
        private const val SPACER_ID = 10

        /**
         * 16dp in pixels, used as the spacer height until emptySpaceHeight is reassigned.
         */
        private val defaultSpacing = Screen.dp(16f)
    }
}
