/*
 * Adapts a retry-purchase sheet into a plain function: invoking it reports a user-denied failure
 * for the sheet's order type through the callback's browser.
 */
package com.vk.superapp.browser.internal.ui.sheet

import com.vk.superapp.browser.ui.RetryPurchaseCallback
import com.vk.superapp.core.errors.VkAppsErrors

internal class SendFailureAction(
    private val dialog: VkOrderRetryPurchaseSheetDialog
) : () -> Unit {

    override fun invoke() {
        with(dialog) {
            (callback as RetryPurchaseCallback).run {
                view.browser.sendFailureEvent(orderType, VkAppsErrors.Client.USER_DENIED, null)
            }
        }
    }
}
