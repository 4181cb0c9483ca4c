/*
 * Answers a private group confirmation with true when the bottom sheet's positive button is
 * clicked, the one case here that reports acceptance.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.js.features.JsCommunityBridgeDelegate

class PrivateGroupConfirmPositiveListener(
    private val callback: JsCommunityBridgeDelegate.PrivateGroupConfirmCallback
) : WebAppBottomSheetData.OnButtonClickedListener {
    override fun onClicked() {
        callback.invoke(true)
    }
}
