/*
 * Feeds a RecyclerView with the saved users followed by one trailing button row. setUsers rebuilds
 * the wrapper list, and view types 1 and 2 map each wrapper to its holder. Binding fills the user
 * rows and sends their clicks to AdapterCallback.
 */
package com.vk.auth.init.exchange2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setVisibleOrGone
import com.vk.superapp.api.dto.auth.UserItem

internal class ExchangeUserAdapter(private val callback: AdapterCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class ExchangeWrapper {
        class User(val user: UserItem) : ExchangeWrapper()
        object Button : ExchangeWrapper()
    }

    interface AdapterCallback {
        fun onUserClick(user: UserItem)
        fun onUserDeleteClick(user: UserItem)
    }

    private val items = ArrayList<ExchangeWrapper>()

    // The saved users in order, then the button.
    fun setUsers(users: List<UserItem>) {
        items.clear()
        users.mapTo(items) { ExchangeWrapper.User(it) }
        items.add(ExchangeWrapper.Button)
        // Full refresh with no diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    /**
     * These numbers must match onCreateViewHolder; any other value makes it throw.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ExchangeWrapper.User -> 1
        is ExchangeWrapper.Button -> 2
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ExchangeUserHolder(parent, callback)
            2 -> ExchangeButtonHolder(parent, callback)
            else -> throw IllegalStateException("Unsupported cell type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExchangeUserHolder -> {
                // This cast holds because the holder class was chosen from the view type at this
                // same position.
                val user = (items[position] as ExchangeWrapper.User).user

                val isNamePresent = !user.lastName.isNullOrBlank()
                // A blank or null last name drops it: first "A" with last " " shows "A", while
                // last "B" shows "A B".
                val name = if (isNamePresent) "${user.firstName} ${user.lastName}" else user.firstName
                holder.titleView.text = name

                val isPhonePresent = user.phone?.isNotEmpty() ?: false
                val isEmailPresent = user.email?.isNotEmpty() ?: false
                holder.subtitleView.setVisibleOrGone(isPhonePresent || isEmailPresent)

                // The phone wins over the email, and asterisks become bullets, so "12**34" shows
                // "12••34". With neither present the text is null and the view is gone.
                holder.subtitleView.text = (if (isPhonePresent) user.phone else user.email)?.replace('*', '•')

                val view = holder.imageController.view
                // Puts the controller's view where the placeholder was before the avatar loads
                // below.
                holder.avatarPlaceholder.replaceWith(view)

                // Listeners are set again on every bind, so a recycled holder reports the user at
                // its current position.
                holder.itemView.setOnClickListener {
                    holder.callback.onUserClick(user)
                }

                holder.deleteButton.setOnClickListener {
                    holder.callback.onUserDeleteClick(user)
                }

                holder.imageController.load(user.avatar, holder.avatarParams)
            }
            is ExchangeButtonHolder -> {
                holder.itemView.setOnClickListener(ExchangeButtonClickListener(holder))
            }
        }
    }
}
