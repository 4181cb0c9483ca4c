/*
 * Routes personal banner clicks from the banner view to the presenter, which it reaches through
 * the holder's click listener.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.net.Uri
import superapp.SuperappBridgesFacade
import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.browser.internal.ui.banner.PersonalBannerView

internal class PersonalBannerClickListener(private val holder: PersonalBannerViewHolder) : PersonalBannerView.ClickListener {
    override fun onBannerCLicked(type: BannerType) {
        (holder.menuClickListener as ActionMenuPresenter).callback.onMenuPersonalBannerClicked(type)
    }

    /**
     * Parses the info link as a Uri and opens it as a terms link, using the presenter callback's
     * context.
     */
    override fun onBannerInfoClicked(url: String) {
        val callback = (holder.menuClickListener as ActionMenuPresenter).callback
        SuperappBridgesFacade.superappLinksBridge.openTermsUri(
            context = callback.context,
            uri = Uri.parse(url)
        )
    }
}
