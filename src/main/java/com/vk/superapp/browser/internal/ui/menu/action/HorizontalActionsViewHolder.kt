/*
 * Builds the menu row that shows a strip of horizontal actions. The outer holder owns a nested
 * RecyclerView whose adapter binds one BaseActionAppHolder per HorizontalAction. The listener is
 * cast to ActionMenuPresenter throughout, and its canShowAppRecommendations flag picks the layout
 * manager, the colors and spacing, and whether recommendation actions schedule an onboarding
 * reveal. A click goes back to the presenter through onBaseActionClicked, carrying the action last
 * bound to the clicked holder.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.doOnEachLayout
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setMarginBottom
import com.vk.core.extensions.setMarginTop
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setPaddingBottom
import com.vk.core.util.Screen
import com.vk.core.view.TextViewEllipsizeEnd
import com.vk.superapp.utils.DrawableHelper
import com.vk.typography.Font
import com.vk.typography.setFont
import info.dombezzabot.client.R

internal class HorizontalActionsViewHolder(
    listener: MenuClickListener,
    inflater: LayoutInflater,
    parent: ViewGroup,
    horizontalActionsOnboarding: HorizontalActionsOnboarding,
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.vk_action_menu_base_actions_item, parent, false)
) {
    /**
     * Created together with the holder and exposed so binding code can replace its actions. The
     * nested list below is attached to this same instance.
     */
    val adapter = HorizontalActionsAdapter(listener, horizontalActionsOnboarding)

    init {
        val actionsList = itemView.findViewById<RecyclerView>(R.id.horizontal_actions_recycler).apply {
            // In recommendations mode the items split the row width equally and nothing scrolls;
            // otherwise a plain horizontal list scrolls when items overflow. The cast throws if
            // the listener is any other MenuClickListener.
            layoutManager = if ((listener as ActionMenuPresenter).canShowAppRecommendations) {
                DefaultWidthSpreaderLayoutManager(itemView.context)
            } else {
                LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            }
            adapter = this@HorizontalActionsViewHolder.adapter
        }

        if (listener.canShowAppRecommendations) {
            this.itemView.background = DrawableHelper.createRippleDrawable(itemView.context, Screen.dpFloat(8f))
            itemView.findViewById<View>(R.id.separator).setGone()
            this.itemView.setPaddingBottom(Screen.dp(12f))
            // In recommendations mode the row also gets a rounded ripple background, loses its
            // separator, and gains bottom padding plus a top margin on the list.
            actionsList.setMarginTop(Screen.dp(6f))
        }
    }

    class BaseActionAppHolder(
        val listener: MenuClickListener,
        inflater: LayoutInflater,
        parent: ViewGroup,
        val horizontalActionsOnboarding: HorizontalActionsOnboarding,
    ) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.vk_actions_menu_item, parent, false)
    ) {
        val textView: TextViewEllipsizeEnd = itemView.findViewById(R.id.description)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        /**
         * Set by the first layout that schedules a reveal and never reset here. A recycled holder
         * rebound to a recommendation action therefore does not reveal again.
         */
        var isRevealScheduled: Boolean = false
        /**
         * Updated on every bind so the click handler, created once in init, reports the action
         * currently shown. It is null until the first bind, and a click then does nothing.
         */
        var boundAction: HorizontalAction? = null

        init {
            itemView.setOnClickListenerWithLock {
                boundAction?.let {
                    (listener as ActionMenuPresenter).onBaseActionClicked(it)
                }
            }
            this.itemView.background = DrawableHelper.createRippleDrawable(
                itemView.context,
                Screen.dpFloat(8f)
            )
        }
    }

    internal class HorizontalActionsAdapter(
        val listener: MenuClickListener,
        val horizontalActionsOnboarding: HorizontalActionsOnboarding,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts empty, so the strip shows nothing until a list is assigned. Assigning a list does
         * not notify the adapter by itself.
         */
        var actions: List<HorizontalAction> = listOf()

        override fun getItemCount() = actions.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever creates BaseActionAppHolder, so this cast holds for
            // every position.
            val baseActionAppHolder = holder as BaseActionAppHolder
            val action = actions[position]
            baseActionAppHolder.boundAction = action

            baseActionAppHolder.textView.setText(baseActionAppHolder.itemView.context.getString(action.textRes))
            baseActionAppHolder.icon.setImageResource(action.iconRes)

            // Colors are set on every bind because holders are recycled. The recommendations
            // branch sets both icon and text colors, while the other branch only tints the icon
            // and leaves the text color from the layout.
            val menuClickListener = baseActionAppHolder.listener as ActionMenuPresenter
            if (menuClickListener.canShowAppRecommendations) {
                // The two removal actions are drawn in the muted outline and secondary colors.
                // Every other action uses the action-sheet foreground color for both text and
                // icon.
                if (action == HorizontalAction.REMOVE_FROM_RECOMMENDATION ||
                    action == HorizontalAction.REMOVE_FROM_FAVORITES
                ) {
                    baseActionAppHolder.icon.setColorFilter(
                        baseActionAppHolder.itemView.context.resolveInt(
                            R.attr.vk_icon_outline_medium
                        )
                    )
                    baseActionAppHolder.textView.setTextColor(
                        baseActionAppHolder.itemView.context.resolveInt(
                            R.attr.vk_header_text_secondary
                        )
                    )
                } else {
                    val colorFilterColor = baseActionAppHolder.itemView.context.resolveInt(
                        R.attr.vk_action_sheet_action_foreground
                    )
                    baseActionAppHolder.textView.setTextColor(colorFilterColor)
                    baseActionAppHolder.icon.setColorFilter(colorFilterColor)
                }
            } else {
                baseActionAppHolder.icon.setColorFilter(
                    baseActionAppHolder.itemView.context.resolveInt(
                        R.attr.vk_action_sheet_action_foreground
                    )
                )
            }

            if (menuClickListener.canShowAppRecommendations) {
                // Spacing, a cleared icon background and a regular font at size 13 are applied
                // only in recommendations mode. Nothing in the other branch restores these values.
                baseActionAppHolder.icon.setPaddingBottom(0)
                baseActionAppHolder.icon.setMarginTop(Screen.dp(10f))
                baseActionAppHolder.icon.background = null
                baseActionAppHolder.textView.setFont(Font.Companion.Regular(), 13f)
                baseActionAppHolder.textView.setMarginTop(Screen.dp(2f))
                baseActionAppHolder.textView.setMarginBottom(Screen.dp(14f))

                // Only the add-to and remove-from recommendation actions get the onboarding
                // reveal.
                if (menuClickListener.canShowAppRecommendations &&
                    (action == HorizontalAction.ADD_TO_RECOMMENDATION || action == HorizontalAction.REMOVE_FROM_RECOMMENDATION)
                ) {
                    // Each bind may add a one-shot layout callback; the flag below lets only the
                    // first one schedule the reveal.
                    baseActionAppHolder.itemView.doOnLayout {
                        if (!baseActionAppHolder.isRevealScheduled) {
                            baseActionAppHolder.isRevealScheduled = true
                            // The reveal runs 450 ms after the item view's first layout and uses
                            // the action captured by this bind, even if the holder is rebound
                            // before the delay ends. Any exception thrown by reveal is caught by
                            // runCatching and discarded.
                            baseActionAppHolder.itemView.postDelayed(450) {
                                runCatching {
                                    baseActionAppHolder.horizontalActionsOnboarding.reveal(
                                        action,
                                        baseActionAppHolder.textView,
                                        baseActionAppHolder.icon
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Every position gets the same holder type, since getItemViewType is not overridden.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BaseActionAppHolder(listener, LayoutInflater.from(parent.context), parent, horizontalActionsOnboarding)
    }
}
