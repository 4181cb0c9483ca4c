/*
 * Tells the web app that the add-to-favorites sheet was dismissed, by sending a user-denied error
 * on the AddToFavorites event.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.js.bridge.events.AddToFavorites
import com.vk.superapp.js.bridge.events.EventNames

class AddToFavoritesCancelListener(private val browserView: VkBrowserView) :
    WebAppBottomSheetData.OnCancelListener {
    override fun onCancel() {
        // The browser is read once and serves as both the send target and an argument to the error
        // factory.
        val browser = browserView.browser
        browser.sendError(
            EventNames.AddToFavorites,
            AddToFavorites.Error(
                EventFactory.createUserDeniedError(
                    EventNames.AddToFavorites,
                    browser,
                    null
                )
            )
        )
    }
}
