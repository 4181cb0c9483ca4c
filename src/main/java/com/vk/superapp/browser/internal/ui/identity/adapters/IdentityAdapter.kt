/*
 * Lists the stored identity cards of one type so the user can pick one, followed by a button row
 * unless the identity card limits that type. The item list is built once in init. Each item's
 * layoutId is used as its view type, and onCreateViewHolder maps those layout ids to Holder or
 * ButtonHolder. A click reports back through onCardSelected with the type, the clicked card's id
 * (or null for the button) and the shared identityContext.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setTintCompat
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.browser.internal.ui.identity.WebIdentityHelper
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItem
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemCard
import info.dombezzabot.client.R

internal class IdentityAdapter(
    private val identityContext: WebIdentityContext,
    private val type: String,
    private val selectedCardId: Int,
    private val onCardSelected: (String, Int?, WebIdentityContext) -> Unit,
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Filled only in init, so positions stay fixed for the click handlers that index into it by
     * adapterPosition.
     */
    private val items = ArrayList<IdentityAdapterItem>()

    init {
        val identityCard = identityContext.identityCard
        identityCard.getListByType(type).forEach {
            items.add(IdentityAdapterItemCard(it))
        }
        // The button row comes last and is left out when isLimitedByType returns true; its item
        // carries only a layout id, so ButtonHolder reads nothing from items.
        if (!identityCard.isLimitedByType(type)) items.add(IdentityAdapterItem(R.layout.vk_material_list_button_blue))
    }

    override fun getItemCount(): Int = items.size

    /**
     * The layout id serves as the view type; onCreateViewHolder accepts only the two layout ids
     * used here and throws for anything else.
     */
    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is Holder -> {
                // The cast relies on every item at a Holder position being an
                // IdentityAdapterItemCard.
                val item = items[position] as IdentityAdapterItemCard
                val card = item.identityCard

                holder.titleView.text = card.title
                holder.subtitleView.text = card.subTitle
                val cardId = card.cardId
                // Only the row whose cardId equals selectedCardId shows the check; with
                // selectedCardId 5, the card with id 5 shows it and every other row hides it with
                // GONE, which also frees its space.
                holder.checkView.visibility = if (selectedCardId == cardId) View.VISIBLE else View.GONE
            }

            is ButtonHolder -> {
                val textView = (holder.itemView as TextView)
                // The button label is looked up by type, not taken from the item.
                textView.text = WebIdentityHelper.getEmptyTextByType(holder.itemView.context, type)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            R.layout.vk_identity_item -> Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            R.layout.vk_material_list_button_blue -> ButtonHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )

            else -> error("unsupported this viewType")
        }
    }

    private inner class Holder(view: View) : ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
        val subtitleView: TextView = view.findViewById(R.id.subtitle)
        val checkView: ImageView = view.findViewById(R.id.check)

        init {
            val context = itemView.context
            // The tinted check drawable is set once when the holder is created, so binding only
            // has to toggle its visibility.
            val check = AppCompatResources.getDrawable(context, R.drawable.vk_icon_done_24)!!.apply {
                setTintCompat(ContextCompat.getColor(context, R.color.vk_header_blue))
            }
            checkView.setImageDrawable(check)
            view.setOnClickListenerWithLock {
                // adapterPosition is read at click time, so the id belongs to the row this
                // recycled holder currently shows.
                val cardId = (items[adapterPosition] as IdentityAdapterItemCard).identityCard.cardId
                onCardSelected(type, cardId, identityContext)
            }
        }
    }

    private inner class ButtonHolder(view: View) : ViewHolder(view) {
        init {
            view.setOnClickListenerWithLock {
                // Null is passed as the card id here, the only path that does so.
                onCardSelected(type, null, identityContext)
            }
        }
    }
}
