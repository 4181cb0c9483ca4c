/*
 * Shows an app's request for identity data as a list: a header row for identityContext.app, then
 * one row per requested type, built once in init using the preferences from Preference.sakccit.
 * Each item's layoutId is its view type, which onCreateViewHolder maps to HeaderHolder,
 * SelectCardHolder or AddCardHolder. Binding fills text from WebIdentityHelper and the item, and
 * the header's message depends on hasEmptyIdentityData. Clicking a type row calls onTypeSelected
 * with the context and that row's type; the header row has no click handler.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.preference.BgApplyPreferences
import com.vk.core.preference.Preference
import com.vk.core.ui.image.VKImageController
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.browser.internal.ui.identity.WebIdentityHelper
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterApp
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItem
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemAddCard
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemSelectCard
import com.vk.superapp.browser.internal.ui.identity.views.IdentityHeaderView
import info.dombezzabot.client.R

internal class IdentityContextAdapter(
    private val identityContext: WebIdentityContext,
    private val onTypeSelected: (WebIdentityContext, String) -> Unit,
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Filled only in init, so positions stay stable for the adapterPosition lookups in the click
     * handlers.
     */
    private val items = ArrayList<IdentityAdapterItem>()

    init {
        // Read once and passed to every getIdentityByType lookup below.
        val preferences: BgApplyPreferences = Preference.sakccit.value
        // The header is added first, at position 0, so type rows start at position 1.
        items.add(IdentityAdapterApp(identityContext.app))
        // One row per type, in requestTypes order: a type with no stored identity gets an add row,
        // and the others get a select row showing that identity.
        identityContext.requestTypes.forEach { type ->
            val identityByType = identityContext.getIdentityByType(preferences, type)
            items.add(
                if (identityByType == null) IdentityAdapterItemAddCard(type)
                else IdentityAdapterItemSelectCard(identityByType)
            )
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The layout id doubles as the view type; onCreateViewHolder switches on these same values.
     */
    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is SelectCardHolder -> {
                // The cast relies on every item at a SelectCardHolder position being an
                // IdentityAdapterItemSelectCard.
                val web = (item as IdentityAdapterItemSelectCard).card

                holder.titleView.text = WebIdentityHelper.getTitleByType(holder.titleView.context, web.type)
                val selectedView = holder.selectedView
                val context = selectedView.context
                selectedView.text = with(web) {
                    // Without a subtitle only the title shows; otherwise everything after the
                    // title is greyed. For example, title "Work" and subTitle "Office" give "Work
                    // · Office" with the gray span from index 4 to 13, covering " · Office".
                    if (subTitle.isNullOrEmpty()) SpannableString(title) else {
                        val spannableString = SpannableString("${title} · $subTitle")
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted
                        // at either of its edges.
                        spannableString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.vk_gray_400)),
                            title.length,
                            spannableString.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                }
            }

            is AddCardHolder -> {
                val cardName = (item as IdentityAdapterItemAddCard).cardName
                // Both the row title and the add prompt are looked up by the type stored as
                // cardName.
                holder.titleView.text = WebIdentityHelper.getTitleByType(holder.titleView.context, cardName)
                holder.addView.text = WebIdentityHelper.getEmptyTextByType(holder.addView.context, cardName)
            }

            is HeaderHolder -> {
                val app = (item as IdentityAdapterApp).app
                with(holder.itemView as IdentityHeaderView) {
                    // Loads the image getImageByWidth(150) returns for app.sakczzw, with 14dp
                    // corner rounding and a placeholder drawable.
                    sakdfxq.load(
                        app.sakczzw.getImageByWidth(150).sakczzu,
                        VKImageController.ImageParams(
                            cornerRadiusDp = 14f,
                            placeholderResId = R.drawable.vk_default_placeholder_12
                        )
                    )
                    // app.sakczzv is inserted into the vk_apps_request_access_title format string.
                    sakdfxr.text = context.getString(R.string.vk_apps_request_access_title, app.sakczzv)
                    // When hasEmptyIdentityData returns true the header shows vk_identity_desc;
                    // otherwise it shows the data-card subtitle.
                    if (identityContext.hasEmptyIdentityData()) setMessage(R.string.vk_identity_desc)
                    else setMessage(R.string.vk_apps_request_data_card_subtitle)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // view type of the application header item
            0x3 -> HeaderHolder(IdentityHeaderView(parent.context).apply {
                // The header view is built in code instead of inflated, so its params are set here
                // to full width and wrap-content height.
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            })

            R.layout.vk_identity_card_item -> SelectCardHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )

            R.layout.vk_add_identity_card_item -> AddCardHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )

            else -> error("unsupported this viewType")
        }

    }

    private inner class SelectCardHolder(view: View) : ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
        val selectedView: TextView = view.findViewById(R.id.selected_item)

        init {
            val context = selectedView.context
            // The dropdown icon goes in the right-hand compound slot, resolved with the
            // vk_icon_outline_secondary attribute.
            selectedView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                VkThemeHelperBase.getDrawable(context, R.drawable.vk_icon_dropdown_24, R.attr.vk_icon_outline_secondary),
                null
            )

            view.setOnClickListenerWithLock {
                // The item is fetched at click time by adapterPosition, so the reported type
                // matches the row currently bound to this holder.
                val card = (items[adapterPosition] as IdentityAdapterItemSelectCard).sakdfxz
                onTypeSelected(identityContext, card.type)
            }
        }
    }

    private inner class AddCardHolder(view: View) : ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
        val addView: TextView = view.findViewById(R.id.add_item)

        init {
            val context = titleView.context
            val icon =
                VkThemeHelperBase.getDrawable(context, R.drawable.vk_icon_cancel_16, R.attr.vk_accent)
            // The icon goes in the left-hand compound slot of the add text, resolved with the
            // vk_accent attribute.
            addView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

            view.setOnClickListenerWithLock {
                // The stored name is passed to onTypeSelected as the type.
                val cardName = (items[adapterPosition] as IdentityAdapterItemAddCard).sakdfxz
                onTypeSelected(identityContext, cardName)
            }
        }
    }

    /**
     * Holds no view references; onBindViewHolder casts itemView to IdentityHeaderView instead.
     */
    private inner class HeaderHolder(view: IdentityHeaderView) : ViewHolder(view)
}
