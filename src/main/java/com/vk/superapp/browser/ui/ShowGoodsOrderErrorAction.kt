/*
 * Error callback that reports any Throwable to the web app as a failed SHOW_GOODS_ORDER_BOX event,
 * after VkAppsErrors.createForApi turns it into an API error.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

class ShowGoodsOrderErrorAction(
    private val browserView: VkBrowserView
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        browserView.browser.sendEventFailed(
            JsApiMethodType.SHOW_GOODS_ORDER_BOX,
            VkAppsErrors.createForApi(e, null, null)
        )
    }
}
