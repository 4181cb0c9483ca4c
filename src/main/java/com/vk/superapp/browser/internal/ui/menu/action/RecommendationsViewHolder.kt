/*
 * Builds the action-menu row that shows a horizontal strip of recommended apps. The outer holder
 * inflates the row, attaches a private adapter through a horizontal LinearLayoutManager and themes
 * the row's shimmer. The adapter creates one inner holder per entry. On bind, it switches that
 * holder between a loaded state, where the icon is loaded with rounded corners, the app name is
 * shown and the shimmer is stopped, and a loading placeholder, where the shimmer runs and the icon
 * and text are hidden. Clicks on an inner holder reach the shared MenuClickListener with the item
 * last bound to it.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.core.view.TextViewEllipsizeEnd
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.ui.shimmer.Shimmer
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout
import com.vk.superapp.utils.DrawableHelper
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

internal class RecommendationsViewHolder(
    listener: MenuClickListener,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.vk_action_menu_recommendations_item, parent, false)) {
    /**
     * The nested adapter gets the same listener, so taps on individual recommendations reach the
     * same handler as the rest of the menu.
     */
    private val adapter = RecommendationsAdapter(listener)
    private val recommendationRecycler = itemView.findViewById<RecyclerView>(R.id.recommendation_recycler)
    private val container = itemView.findViewById<ConstraintLayout>(R.id.container)
    private val shimmerLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
    private val separator = itemView.findViewById<View>(R.id.separator)
    private val title = itemView.findViewById<TextView>(R.id.title)

    init {
        with(recommendationRecycler) {
            // Horizontal and not reversed, so entries run left to right in list order.
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@RecommendationsViewHolder.adapter
        }
        // Both colours are resolved from theme attributes, so the placeholder follows the current
        // theme. Each inner holder builds an identical shimmer.
        val shimmer = Shimmer.ColorHighlightBuilder()
            .setHighlightColor(shimmerLayout.context.resolveInt(R.attr.vk_loader_track_fill))
            .setBaseColor(shimmerLayout.context.resolveInt(R.attr.vk_im_bubble_incoming))
            .setBaseAlpha(1f)
            .setDropoff(0f)
            .build()
        shimmerLayout.setShimmer(shimmer)
        // The listener must be an ActionMenuPresenter, or this cast throws ClassCastException.
        // This is checked only once in init, so the scrim background and visible separator stay
        // for the holder's lifetime.
        if ((listener as ActionMenuPresenter).canShowAppRecommendations) {
            container.setBackgroundResource(R.drawable.vk_scrim_top)
            separator.setVisible()
        }
    }

    private class RecommendationAppHolder(
        private val listener: MenuClickListener,
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(inflater.inflate(R.layout.vk_recommendations_menu_item, parent, false)) {

        val headerIconContainer = itemView.findViewById<VKPlaceholderView>(R.id.header_icon_container)
        val description = itemView.findViewById<TextViewEllipsizeEnd>(R.id.description)
        val shimmerLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        /**
         * Set by onBindViewHolder. While it is still null, a click does nothing.
         */
        var item: RecommendationItem? = null

        /**
         * The bridge's controller must be a GlideSuperappImageController, or constructing the
         * holder throws.
         */
        val imageController = SuperappBridgeRegistry.superappImage.createImageController(
            containerView = headerIconContainer
        ) as GlideSuperappImageController


        init {
            // The item is read at click time rather than captured, so a recycled holder reports
            // whatever it is currently bound to.
            itemView.setOnClickListenerWithLock {
                item?.let {
                    listener.onRecommendationClick(it)
                }
            }

            val shimmer = Shimmer.ColorHighlightBuilder()
                .setHighlightColor(shimmerLayout.context.resolveInt(R.attr.vk_loader_track_fill))
                .setBaseColor(shimmerLayout.context.resolveInt(R.attr.vk_im_bubble_incoming))
                .setBaseAlpha(1f)
                .setDropoff(0f)
                .build()
            shimmerLayout.setShimmer(shimmer)

            // The ripple corner radius of 8dp is converted to pixels for the current screen
            // density.
            itemView.background = DrawableHelper.createRippleDrawable(
                rippleContext = itemView.context,
                radiusPx = Screen.dpFloat(8f)
            )
        }
    }

    private class RecommendationsAdapter(
        private val listener: MenuClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Entries in display order. getItemCount and onBindViewHolder both read this list directly
         * by position.
         */
        var items: List<RecommendationItem> = emptyList()

        /**
         * There is only one view type, so every position gets a RecommendationAppHolder whatever
         * its item subtype.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder = RecommendationAppHolder(
            listener = listener,
            inflater = LayoutInflater.from(parent.context),
            parent = parent
        )

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder only ever creates
            // RecommendationAppHolder.
            with(holder as RecommendationAppHolder) {
                val item = items[position]
                this.item = item
                val isRecommendation = item is RecommendationItem.Recommendation
                // Each branch sets the visibility of all three views because a recycled holder may
                // still show the other state's layout. An item that is neither Recommendation nor
                // Loading leaves the views as they were last bound.
                if (isRecommendation) {
                    description.visibility = View.VISIBLE
                    headerIconContainer.visibility = View.VISIBLE
                    shimmerLayout.visibility = View.GONE
                    item as RecommendationItem.Recommendation
                    val imageUrl = item.imageUrl
                    // A corner radius of 16f is applied to the loaded icon.
                    imageController.load(
                        url = imageUrl,
                        params = VKImageController.ImageParams(
                            cornerRadius = 16f
                        )
                    )
                    description.setText(item.webApp.name)
                    // Stops any animation left running from an earlier Loading bind of this
                    // recycled holder.
                    shimmerLayout.stopShimmer()
                } else if (item is RecommendationItem.Loading) {
                    shimmerLayout.visibility = View.VISIBLE
                    shimmerLayout.startShimmer()
                    shimmerLayout.invalidate()
                    description.visibility = View.GONE
                    headerIconContainer.visibility = View.GONE
                }
            }
        }
    }
}
