/*
 * Dialog callback that marks orderId as shown in the browser view's shownDialogs map, ignoring the
 * dialog passed in.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.ui.VkDialogInterface

class MarkDialogShownAction(
    private val browserView: VkBrowserView,
    private val orderId: Int,
) : (VkDialogInterface) -> Unit {
    override fun invoke(dialog: VkDialogInterface) {
        browserView.shownDialogs[orderId] = true
    }
}
