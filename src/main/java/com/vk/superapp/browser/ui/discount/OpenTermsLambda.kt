/*
 * A tap handler that records a terms click on the sheet. It then opens the given URL through the
 * superapp links bridge, using the browser view's context.
 */
package com.vk.superapp.browser.ui.discount

import android.net.Uri
import android.view.View
import com.vk.superapp.bridges.DefaultSuperappLinksBridge
import com.vk.superapp.browser.ui.VkBrowserViewDiscountDialogCallback
import superapp.SuperappBridgeRegistry

internal class OpenTermsLambda(
    private val sheet: PersonalDiscountModalBottomSheet,
    private val url: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.termsClicked = true
        val callback = sheet.dialogCallback
        // With no dialog callback there is no view context to open the link from, so only the flag
        // is set.
        if (callback != null) {
            // These casts require the callback and the bridge to be these concrete types. Any
            // other type throws ClassCastException.
            val browserCallback = callback as VkBrowserViewDiscountDialogCallback
            val superappLinksBridge = SuperappBridgeRegistry.getSuperappLinksBridge()
            val context = browserCallback.browserView.context
            val uri = Uri.parse(url)
            (superappLinksBridge as DefaultSuperappLinksBridge).openTermsUri(context, uri)
        }
    }
}
