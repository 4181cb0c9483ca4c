/*
 * Handles a failed goods order by dismissing the progress dialog, reporting the error to the web
 * app as a failed SHOW_GOODS_ORDER_BOX event, and then showing a failed result sheet.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderResultSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.ui.VkDialogInterface

internal class GoodsOrderFailureHandler(
    private val progressDialog: VkDialogInterface,
    private val browserView: VkBrowserView
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        progressDialog.dismiss()
        browserView.browser.sendEventFailed(JsApiMethodType.SHOW_GOODS_ORDER_BOX, VkAppsErrors.createForApi(e, null, null))
        // The sheet is posted to the root view's queue; if rootView is null no sheet appears, but
        // the failure event has already been sent.
        browserView.rootView?.post {
            VkOrderResultSheetDialog(browserView.context).show(
                browserView.presenter.requireApp().isHtmlGame,
                VkOrderResultSheetDialog.TYPE_FAILED
            )
        }
    }
}
