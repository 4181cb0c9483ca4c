/*
 * Reports personal discount modal events to the presenter's bridge analytics and reacts to the
 * modal's actions. The mode given at construction decides whether opening is also tracked as a
 * snack bar promo. A dismissal may show a tooltip, and the positive action opens the given URL in
 * a web view tied to the current app.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.browser.ui.discount.PersonalDiscountModalBottomSheet
import com.vk.superapp.navigation.VkBridgeAnalytics
import superapp.SuperappBridgeProvider

class PersonalDiscountDialogCallback(private val view: VkBrowserView, private val mode: Int) : PersonalDiscountModalBottomSheet.DialogCallback {
    override fun onDataLoaded(type: BannerType) {
        // Only mode 1 adds the snack bar event; any other mode records just the modal view below.
        when (mode) {
            SNACK_BAR -> view.presenter.getBridgeAnalytics()?.trackPersonalDiscountEvent(VkBridgeAnalytics.PersonalDiscountEvent.OPEN_SNACK_BAR_PROMO, type)
        }
        // When the presenter has no bridge analytics, the safe calls skip tracking and nothing
        // else changes.
        view.presenter.getBridgeAnalytics()?.trackPersonalDiscountEvent(VkBridgeAnalytics.PersonalDiscountEvent.VIEW_PROMO_MODAL, type)
    }

    override fun onDismiss(showTooltip: Boolean, info: PersonalDiscountModalBottomSheet.HidePromoModalInfo) {
        // The hide event is sent only when the dismiss info asks for it, and uses the banner type
        // from that info.
        if (info.shouldSendEvent) view.presenter.getBridgeAnalytics()?.trackPersonalDiscountEvent(VkBridgeAnalytics.PersonalDiscountEvent.HIDE_PROMO_MODAL, info.bannerType)
        if (showTooltip) view.showPersonalDiscountTooltip()
    }

    override fun onPositiveAction(url: String, type: BannerType) {
        view.presenter.getBridgeAnalytics()?.trackPersonalDiscountEvent(VkBridgeAnalytics.PersonalDiscountEvent.OPEN_TAB_MODAL_PURCHASE, type)
        SuperappBridgeProvider.superappLinksBridge.openWebView(view.context, url, view.presenter.requireApp().id)
    }

    private companion object {
        const val SNACK_BAR = 1
    }
}
