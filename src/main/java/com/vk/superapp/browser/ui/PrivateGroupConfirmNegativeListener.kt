/*
 * Answers a private group confirmation with false when the bottom sheet's negative button is
 * clicked, matching what cancelling reports.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.js.features.JsCommunityBridgeDelegate

class PrivateGroupConfirmNegativeListener(
    private val callback: JsCommunityBridgeDelegate.PrivateGroupConfirmCallback
) : WebAppBottomSheetData.OnButtonClickedListener {
    override fun onClicked() {
        callback.invoke(false)
    }
}
