/*
 * Handles the outcome of creating a subscription. It first dismisses the loading dialog held in
 * the shared reference, then reports UNKNOWN_ERROR for SHOW_SUBSCRIPTION_BOX, but only for a
 * Waiting result.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.ui.VkDialogInterface
import kotlin.jvm.internal.Ref

class SubscriptionResultHandler(
    private val dialogRef: Ref.ObjectRef<VkDialogInterface>,
    private val browserView: VkBrowserView,
) : (CreateSubscriptionResult) -> Unit {

    private val type = JsApiMethodType.SHOW_SUBSCRIPTION_BOX

    override fun invoke(result: CreateSubscriptionResult) {
        // Dismissal runs for every result; if LoadingDialogPoster's posted task has not yet stored
        // the dialog, the ref is empty and nothing is dismissed.
        dialogRef.element?.dismiss()
        // Created and any other result send no event from here.
        if (result is CreateSubscriptionResult.Waiting) browserView.browser.sendFailureEvent(
            type,
            VkAppsErrors.Client.UNKNOWN_ERROR,
            null
        )
    }
}
