/*
 * Reports a failed order request to the web app for `SHOW_ORDER_BOX`.
 */
package com.vk.superapp.browser.ui

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderResultSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors

class OrderErrorHandler(private val browserView: VkBrowserView) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        // An API execution error with code 17 is reported as user denial and shows no result
        // sheet. Any other error is converted with `createForApi` and also shows the sheet with
        // `2`.
        if (err is VKApiExecutionException && err.code == 17) {
            browserView.browser.sendFailureEvent(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.USER_DENIED, null)
        } else {
            browserView.browser.sendEventFailed(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.createForApi(err, null, null))
            VkOrderResultSheetDialog(browserView.context).show(browserView.appLoader.requireApp().isHtmlGame, 2)
        }
    }
}
