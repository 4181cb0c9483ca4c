/*
 * Handles the confirm button of the add-to-favorites sheet. It starts the add, then answers the
 * web app's AddToFavorites request with a success response whose data is empty.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.js.bridge.events.AddToFavorites
import com.vk.superapp.js.bridge.events.EventNames

class AddToFavoritesConfirmListener(private val browserView: VkBrowserView) :
    WebAppBottomSheetData.OnButtonClickedListener {
    override fun onClicked() {
        browserView.doAddToFavorites()
        browserView.browser.sendResponse(
            EventNames.AddToFavorites,
            AddToFavorites.Response(AddToFavorites.Response.Data())
        )
    }
}
