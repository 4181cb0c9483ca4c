/*
 * Holds the context, the retry-purchase callback and the current bottom sheet, which the failure
 * action and the cancel listener read and dismiss.
 */
package com.vk.superapp.browser.internal.ui.sheet

import android.content.Context
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.browser.ui.RetryPurchaseCallback

internal class VkOrderRetryPurchaseSheetDialog(
        val context: Context,
        callback: RetryPurchaseCallback
) {

    val callback: Callback = callback

    var bottomSheet: ModalBottomSheet? = null

    interface Callback
}
