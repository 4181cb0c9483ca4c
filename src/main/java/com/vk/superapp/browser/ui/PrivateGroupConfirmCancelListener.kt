/*
 * Answers a private group confirmation with false when the bottom sheet is cancelled, so
 * cancelling counts the same as declining.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.js.features.JsCommunityBridgeDelegate

class PrivateGroupConfirmCancelListener(
    private val callback: JsCommunityBridgeDelegate.PrivateGroupConfirmCallback
) : WebAppBottomSheetData.OnCancelListener {
    override fun onCancel() {
        callback.invoke(false)
    }
}
