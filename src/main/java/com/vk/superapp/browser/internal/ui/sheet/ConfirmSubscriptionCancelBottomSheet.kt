/*
 * Holds the click handlers for a sheet that asks the user to confirm cancelling a subscription,
 * and reports the outcome through the callback's cancelSubject. Confirming dismisses the sheet and
 * emits Unit. Declining dismisses it, sends a USER_DENIED failure for SHOW_SUBSCRIPTION_BOX to the
 * browser and completes the subject. CancelAction does the same as declining without dismissing.
 * The callback is stored as the Callback interface and cast back by each handler.
 */
package com.vk.superapp.browser.internal.ui.sheet

import android.content.Context
import android.view.View
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.ui.ConfirmCancelCallback
import com.vk.superapp.core.errors.VkAppsErrors

class ConfirmSubscriptionCancelBottomSheet(
    private val context: Context,
    callback: ConfirmCancelCallback
) {

    /**
     * This assignment only compiles because ConfirmCancelCallback is a subtype of Callback. The
     * handlers cast it back to reach browserView and cancelSubject.
     */
    private val callback: Callback = callback

    private var bottomSheet: ModalBottomSheet? = null

    private class ConfirmClickListener(
        private val sheet: ConfirmSubscriptionCancelBottomSheet
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            sheet.bottomSheet?.dismiss()
            (sheet.callback as ConfirmCancelCallback).run {
                // onNext emits a value without completing the subject, so subscribers can tell a
                // confirmation apart from the completion sent on decline.
                cancelSubject.onNext(Unit)
            }
        }
    }

    private class CancelClickListener(
        private val sheet: ConfirmSubscriptionCancelBottomSheet
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            sheet.bottomSheet?.dismiss()
            (sheet.callback as ConfirmCancelCallback).run {
                browserView.browser.sendFailureEvent(
                    JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
                    VkAppsErrors.Client.USER_DENIED,
                    null
                )
                // The failure event is sent first, then the subject completes with no value, so a
                // decline reaches subscribers as completion without emission.
                cancelSubject.onComplete()
            }
        }
    }

    private class CancelAction(
        private val sheet: ConfirmSubscriptionCancelBottomSheet
    ) : Function0<Unit> {
        /**
         * Reports the same decline as CancelClickListener but leaves the sheet alone, because it
         * does not dismiss it.
         */
        override fun invoke() {
            (sheet.callback as ConfirmCancelCallback).run {
                browserView.browser.sendFailureEvent(
                    JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
                    VkAppsErrors.Client.USER_DENIED,
                    null
                )
                cancelSubject.onComplete()
            }
        }
    }

    interface Callback
}
