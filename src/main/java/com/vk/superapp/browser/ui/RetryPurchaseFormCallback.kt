/*
 * Retry purchase sheet callback that holds the browser view, a callback to run, and a method type
 * fixed to SHOW_ORDER_BOX.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderRetryPurchaseSheetDialog

class RetryPurchaseFormCallback(
    private val view: VkBrowserView,
    private val callback: () -> Unit
) : VkOrderRetryPurchaseSheetDialog.Callback {
    private val type = JsApiMethodType.SHOW_ORDER_BOX
}
