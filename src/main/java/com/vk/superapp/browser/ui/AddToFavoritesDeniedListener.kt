/*
 * Handles the deny button of the add-to-favorites sheet by sending the web app a user-denied error
 * on the AddToFavorites event.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.js.bridge.events.AddToFavorites
import com.vk.superapp.js.bridge.events.EventNames

class AddToFavoritesDeniedListener(private val browserView: VkBrowserView) :
    WebAppBottomSheetData.OnButtonClickedListener {
    override fun onClicked() {
        val browser = browserView.browser
        // The payload is built the same way as in AddToFavoritesCancelListener, so the web app
        // cannot tell a denial from a dismissed sheet.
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
