/*
 * An error consumer for an order-box request. It dismisses the given dialog first, then reports
 * the throwable to the page as an API error for the order box.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.ui.VkDialogInterface

class OrderBoxErrorHandler(private val dialog: VkDialogInterface, private val browserView: VkBrowserView) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        dialog.dismiss()
        browserView.browser.sendEventFailed(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.createForApi(throwable, null, null))
    }
}
