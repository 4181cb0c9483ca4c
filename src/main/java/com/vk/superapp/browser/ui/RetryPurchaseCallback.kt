package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderRetryPurchaseSheetDialog

/**
 * The callback of a retry-purchase sheet: the browser view to answer through and the bridge method
 * (order type) the purchase belongs to.
 */
internal class RetryPurchaseCallback(
    val view: VkBrowserView,
    val orderType: JsApiMethodType
) : VkOrderRetryPurchaseSheetDialog.Callback
