/*
 * Builds the mini app menu factory from the fragment behind the browser view's callback, passing
 * in the eruda flag from the app params.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.browser.ui.menu.VkBrowserMenuFactory

import info.dombezzabot.client.R

class BrowserMenuFactoryProvider(private val browserView: VkBrowserView) : () -> VkBrowserMenuFactory {
    override fun invoke(): VkBrowserMenuFactory {
        // Throws `ClassCastException` if the view's callback is not a
        // `VkBrowserFragment.Callback`.
        val callback = browserView.callback as VkBrowserFragment.Callback
        val allowedIds = intArrayOf(
            R.id.vk_mini_app_about,
            R.id.vk_mini_app_fave,
            R.id.vk_mini_app_share,
            R.id.vk_mini_app_qr,
            R.id.vk_mini_app_notification,
            R.id.vk_mini_app_add_to_home,
            R.id.vk_mini_app_report,
            R.id.vk_mini_app_cache,
            R.id.vk_mini_app_delete
        ).toSet()

        // A null setting from the browser config falls back to hiding only the QR item.
        val hiddenIds = SuperappBrowserCore.settings.browserConfig.hiddenMenuIds ?: setOf(R.id.vk_mini_app_qr)

        val visibleIds = allowedIds - hiddenIds

        val fragment = callback.fragment
        // The same `browserView` is passed for two separate constructor parameters.
        return VkBrowserMenuFactory(
            fragment.requireContext(),
            fragment.presenter,
            fragment.browserView,
            fragment.browserView,
            fragment.browser.state.appParams.erudaEnabled
        )
    }
}
