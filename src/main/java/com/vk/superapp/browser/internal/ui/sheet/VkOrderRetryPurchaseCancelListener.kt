/*
 * Click handler that reports a user-denied failure for the retry-purchase sheet's order type
 * through the callback's browser, then dismisses the sheet if one is set.
 */
package com.vk.superapp.browser.internal.ui.sheet

import android.view.View
import com.vk.superapp.browser.ui.RetryPurchaseCallback
import com.vk.superapp.core.errors.VkAppsErrors

internal class VkOrderRetryPurchaseCancelListener(
    private val dialog: VkOrderRetryPurchaseSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(dialog) {
            (callback as RetryPurchaseCallback).run {
                // this.view names the callback's view, not the clicked view passed to onClick.
                this.view.browser.sendFailureEvent(orderType, VkAppsErrors.Client.USER_DENIED, null)
            }
            bottomSheet?.dismiss()
        }
    }
}
