/*
 * Feeds a RecyclerView with a game leaderboard made of one header row, one row per player and a
 * final invite row. Row kind is chosen only by position, so getItemViewType, onCreateViewHolder
 * and onBindViewHolder must agree on the same three type values. The header shows the app title,
 * its icon and the user's own result, phrased as points or as a level. Player rows show avatar,
 * name, score and a place badge, and open the player's profile on tap. The invite row is fully
 * built when it is created and runs the supplied callback when tapped.
 */
package com.vk.superapp.browser.ui.leaderboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.api.sdk.VKHost
import com.vk.core.extensions.getQuantityString
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.toUri
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.isReal
import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.dto.app.WebLeaderboardData
import com.vk.superapp.bridges.DefaultSuperappLinksBridge
import com.vk.superapp.bridges.image.GlideSuperappImageController
import info.dombezzabot.client.R
import java.text.DecimalFormat
import superapp.SuperappBridgeRegistry

/**
 * Holds the whole WebLeaderboardData for the header and its leaderboard list for player rows;
 * onInviteClick is handed unchanged to the invite row.
 */
internal class VkLeaderboardAdapter(private val leaderboardData: WebLeaderboardData, private val onInviteClick: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_PLAYER = 1
        private const val ITEM_VIEW_TYPE_INVITE_FRIENDS = 2
    }

    /**
     * Player rows index into this list with an offset of one, because the header takes position 0.
     */
    private val leaderboardList: ArrayList<WebGameLeaderboard> = leaderboardData.leaderboard

    /**
     * Two extra rows for the header and the invite row; an empty list still yields 2 rows, with
     * the header at 0 and the invite at 1.
     */
    override fun getItemCount(): Int = leaderboardList.size + 2

    /**
     * Example: three players give itemCount 5, so position 0 is the header, 1 to 3 are players and
     * 4 is the invite row.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> ITEM_VIEW_TYPE_HEADER
        itemCount - 1 -> ITEM_VIEW_TYPE_INVITE_FRIENDS
        else -> ITEM_VIEW_TYPE_PLAYER
    }

    /**
     * The invite row has no per-position data, so its holder is left untouched here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE_HEADER -> (holder as HeaderViewHolder).bind(leaderboardData)
            // position - 1 skips the header, so position 1 binds leaderboardList[0].
            ITEM_VIEW_TYPE_PLAYER -> (holder as PlayerViewHolder).bind(leaderboardList[position - 1])
        }
    }

    /**
     * Matches the literals 0, 1 and 2, which equal the companion constants; both must be kept in
     * sync.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> HeaderViewHolder(parent)
        // The list size is fixed into each player holder at creation and drives the place-badge
        // rule.
        1 -> PlayerViewHolder(parent, leaderboardList.size)
        2 -> InviteFriendsViewHolder(parent, onInviteClick)
        else -> throw IllegalArgumentException("Unknown view type: $viewType")
    }

    /**
     * Shared base for player and invite rows: both inflate the same item layout and look up its
     * name, points, place and photo views once.
     */
    private abstract class BaseLeaderboardViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.vk_html5_game_leaderboard_item, parent, false)
    ) {
        protected val context: Context = itemView.context
        protected val nameView: TextView = itemView.findViewById(R.id.leaderboard_item_name) as TextView
        protected val pointsView: TextView = itemView.findViewById(R.id.leaderboard_item_points) as TextView
        protected val placeView: TextView = itemView.findViewById(R.id.leaderboard_item_place) as TextView
        protected val photoView: VKPlaceholderView = itemView.findViewById(R.id.leaderboard_item_user_photo) as VKPlaceholderView
    }

    private class HeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.vk_html5_game_leaderboard_header, parent, false)
    ) {
        companion object {
            /**
             * Built on first use and shared by all headers; the grouping separator is set to the
             * character 0x20, so 12345 formats with that character between 12 and 345.
             */
            val decimalFormat: DecimalFormat by lazy {
                DecimalFormat().apply {
                    // decimalFormatSymbols returns a copy, so the changed symbols must be assigned
                    // back for the new separator to take effect.
                    decimalFormatSymbols = decimalFormatSymbols.apply {
                        groupingSeparator = 0x20.toChar()
                    }
                }
            }
        }

        private val context: Context = itemView.context

        private val titleView: TextView = itemView.findViewById(R.id.leaderboard_header_title)
        private val subtitleView: TextView = itemView.findViewById(R.id.leaderboard_header_subtitle)
        private val imageController: GlideSuperappImageController = run {
            SuperappBridgeRegistry.getSuperappImage()
            GlideSuperappImageController(context)
        }
        private val imageParams = VKImageController.ImageParams(32f)

        init {
            // Swaps the layout's placeholder for the controller's own view so loaded icons appear
            // in that slot.
            itemView.findViewById<VKPlaceholderView>(R.id.leaderboard_header_icon).replaceWith(imageController.getView())
        }

        fun bind(leaderboardData: WebLeaderboardData) {
            with(leaderboardData) {
                titleView.text = apiApplication.title
                // Types 0 and 2 render userResult as a points phrase, type 1 renders it as a
                // level, and any other type leaves the subtitle empty.
                subtitleView.text = when (apiApplication.leaderboardType) {
                    0, 2 -> {
                        // The plural form is picked from the raw userResult, while the number
                        // shown is the grouped string.
                        Html.fromHtml(
                            context.resources.getQuantityString(
                                /* id = */ R.plurals.vk_htmlgame_leaderboard_you_got_points,
                                /* quantity = */ userResult,
                                /* ...formatArgs = */ decimalFormat.format(userResult.toLong())
                            )
                        )
                    }
                    1 -> {
                        // A zero level gets its own plain string instead of the formatted HTML
                        // phrase.
                        if (userResult == 0) {
                            context.getString(R.string.vk_game_zero_level)
                        } else {
                            Html.fromHtml(context.getString(R.string.vk_htmlgame_leaderboard_you_reached_level_x, decimalFormat.format(userResult.toLong())))
                        }
                    }
                    else -> ""
                }
                // The icon URL is chosen by a width in pixels derived from 72 dp.
                imageController.load(url = apiApplication.icon.getImageByWidth(Screen.dp(72f)).url, params = imageParams)
            }
        }
    }

    private class PlayerViewHolder(parent: ViewGroup, private val count: Int) : BaseLeaderboardViewHolder(parent) {
        private val imageController: GlideSuperappImageController = run {
            SuperappBridgeRegistry.getSuperappImage()
            GlideSuperappImageController(context)
        }
        /**
         * Avatars load clipped to a circle.
         */
        private val imageParams = VKImageController.ImageParams(isCircle = true)
        /**
         * Updated on every bind, and the click listener set in init reads it at click time, so a
         * recycled row opens the profile of the player it currently shows; DEFAULT before the
         * first bind fails isReal, so no link is opened.
         */
        private var userId: UserId = UserId.DEFAULT

        init {
            photoView.replaceWith(imageController.getView())

            itemView.setOnClickListener {
                if (userId.isReal()) {
                    SuperappBridgeRegistry.getSuperappUiRouter()
                    val applicationContext = context.applicationContext
                    val linksBridge = SuperappBridgeRegistry.getSuperappLinksBridge()
                    val uri = "https://${VKHost.mutableHost}/id${userId.value}".toUri()
                    (linksBridge as DefaultSuperappLinksBridge).openUri(applicationContext, uri)
                }
            }
        }

        fun bind(item: WebGameLeaderboard) {
            userId = item.userId
            // Text, colour and badge updates happen only when the item carries a profile.
            item.userProfile?.let { profile ->
                profile.photo.getImageByWidth(Screen.dp(48f))?.url?.let { url ->
                    imageController.load(url = url, params = imageParams)
                }
                // The signed-in user's row is highlighted: both name and points use the accent
                // colour.
                val isMe = SuperappBridgeRegistry.getSuperappAuth().getAuth().userId == userId
                nameView.text = profile.fullName
                nameView.setTextColor(if (isMe) context.resolveColor(R.attr.vk_accent) else context.resolveColor(R.attr.vk_text_primary))
                // isPoints selects the points plural; otherwise the value is a level, and only the
                // current user's zero level uses the special zero string.
                val pointsText = when {
                    item.isPoints -> context.getQuantityString(R.plurals.vk_games_points, item.intValue)
                    item.intValue == 0 && isMe -> context.getString(R.string.vk_game_zero_level)
                    else -> context.getQuantityString(R.plurals.vk_games_level, item.intValue)
                }
                pointsView.text = pointsText
                pointsView.setTextColor(
                    if (!isMe) context.resolveColor(R.attr.vk_text_secondary) else context.resolveColor(R.attr.vk_accent)
                )
                // Place badges are shown only when the leaderboard has more than three players
                if (count > 3 && item.place > 0 && item.place < 4) {
                    with(placeView) {
                        visibility = View.VISIBLE
                        text = item.place.toString()
                        // Each of the places 1, 2 and 3 gets its own badge background.
                        when (item.place) {
                            3 -> setBackgroundResource(R.drawable.vk_html5_game_bg_leaderboard_3rd)
                            2 -> setBackgroundResource(R.drawable.vk_html5_game_bg_leaderboard_2nd)
                            1 -> setBackgroundResource(R.drawable.vk_html5_game_bg_leaderboard_1st)
                        }
                    }
                } else {
                    // Hidden in every other case, so a recycled row that showed a badge loses it.
                    placeView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Built entirely in init because its content never changes; onBindViewHolder never touches
     * this holder.
     */
    private class InviteFriendsViewHolder(
        parent: ViewGroup, private val onInviteClick: () -> Unit
    ) : BaseLeaderboardViewHolder(parent) {
        init {
            nameView.setText(R.string.vk_games_invite_friends)
            pointsView.setText(R.string.vk_games_to_compete_together)
            placeView.setGone()

            // Replaces the photo slot with a round icon: an oval background tinted with the
            // primary button colour and an add icon tinted with the button foreground colour.
            photoView.replaceWith(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                background = ShapeDrawable(OvalShape())
                backgroundTintList = ColorStateList.valueOf(context.resolveColor(R.attr.vk_button_primary_background))
                setImageResource(R.drawable.vk_icon_add_24)
                imageTintList = ColorStateList.valueOf(context.resolveColor(R.attr.vk_button_primary_foreground))
            })
            // Fixed height of 72 dp plus 8 dp bottom padding; layoutParams is non-null here
            // because the layout was inflated against the parent.
            itemView.layoutParams.height = Screen.dp(72f)
            itemView.setPadding(0, 0, 0, Screen.dp(8f))

            itemView.setOnClickListener { onInviteClick() }
        }

    }

}
