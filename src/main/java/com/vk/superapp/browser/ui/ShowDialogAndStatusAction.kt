/*
 * Shows the given dialog, then has the browser view display the goods order status for orderId
 * through it.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.ui.VkDialogInterface

class ShowDialogAndStatusAction(
    private val browserView: VkBrowserView,
    private val orderId: Int,
) : (VkDialogInterface) -> Unit {
    override fun invoke(vdi: VkDialogInterface) {
        vdi.show()
        browserView.showGoodOrderStatus(vdi, orderId)
    }
}
