/*
 * Defines the contract between presenter and view for a modal authorization screen, the two states
 * that screen can be in, and the info rows it lists. The Normal state carries the user's details,
 * the auth code and id, where the request came from, and a list of InfoCell rows.
 */
package com.vk.auth.modal.base

import androidx.annotation.DrawableRes
import com.vk.auth.base.CommonApiErrorView
import info.dombezzabot.client.R

interface ModalAuthContract {
    interface Presenter<V : View>

    /**
     * Gets the error handling of CommonApiErrorView and adds closeModal to dismiss the modal.
     */
    interface View : CommonApiErrorView {
        fun closeModal()
    }

    /**
     * Sealed, so a when over State only has to cover Loading and Normal.
     */
    sealed class State {

        object Loading : State()

        data class Normal(
            val userName: String?,
            val userAvatar: String?,
            val userPhone: String,
            val infoScopeList: List<InfoCell>,
            val authCode: String,
            val authId: String,
            val authDomain: String?,
            val browserName: String?,
            val appId: Int?
        ) : State()
    }

    /**
     * The action may be null. InfoDomainCell always passes null, while the other two subclasses
     * pass on the caller's action.
     */
    abstract class InfoCell(val title: String?, val iconRes: Int, val action: (() -> Unit)?) {

        class InfoAuthCell(
            @DrawableRes iconRes: Int,
            title: String?,
            val description: String,
            action: (() -> Unit)?
        ) :
            InfoCell(title, iconRes, action)

        class InfoDomainCell(
            title: String?,
            val description: String,
            val domain: String?,
            iconRes: Int
        ) : InfoCell(title, iconRes, null)

        /**
         * The icon is fixed to the article outline drawable, whatever the caller passes.
         */
        class InfoScopeCell(
            title: String?,
            scopes: ArrayList<String>?,
            action: (() -> Unit)?
        ) : InfoCell(title, R.drawable.vk_icon_article_outline_28, action) {
            /**
             * Exposes the constructor's ArrayList as a read-only List type, and holds the same
             * instance without copying it.
             */
            val scopes: List<String>? = scopes
        }
    }
}
