/*
 * Runnable with two jobs, chosen by classId. Branch 0 takes a browser view, a game subscription
 * and a subject, then builds and shows a full-screen bottom sheet asking the user to confirm
 * cancelling that subscription; its buttons and its cancel gesture lead into the confirmation
 * sheet's dismiss, confirm and callback methods. Any other classId takes a Callable, an Executor
 * and a TaskCompletionSource, runs the callable and chains the returned Task so that its outcome
 * reaches the source. The constructor arguments must have the types the chosen branch casts them
 * to.
 */
package com.vk.superapp.browser.ui

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.common.`Utils$$ExternalSyntheticLambda1`
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.browser.internal.ui.sheet.ConfirmSubscriptionCancelBottomSheet
import com.vk.superapp.utils.WebTimeUtils
import info.dombezzabot.client.R
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import superapp.SuperappBridgeRegistry

class VkBrowserViewRunnable51(private val first: Any, private val second: Any, private val third: Any, private val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                val browserView = first as VkBrowserView
                val subscription = second as GameSubscription
                val updateAdsSubject = third as BehaviorSubject<*>
                // The subject is passed into the sheet's callback together with the browser view,
                // and all views and strings below use the sheet's context.
                val cancelDialog = ConfirmSubscriptionCancelBottomSheet(browserView.context, ConfirmCancelDialogCallback(browserView, updateAdsSubject))
                val root = LayoutInflater.from(cancelDialog.context).inflate(R.layout.vk_layout_cancel_subscription_bottom_sheet, null, false)
                val dismissButton = root.findViewById<Button>(R.id.dismiss_button)
                val cancelButton = root.findViewById<Button>(R.id.confirm_cancel_button)
                val date = root.findViewById<TextView>(R.id.date)
                val title = root.findViewById<TextView>(R.id.title)
                val image = root.findViewById<FrameLayout>(R.id.image)
                // The subscription end time is narrowed to Int before it is formatted into the
                // next-bill text.
                date.text = cancelDialog.context.getString(R.string.vk_next_bill_will, WebTimeUtils.monthAndDataForceWithYear(cancelDialog.context, subscription.endTime.toInt()))
                // Auto-renewable subscriptions get the in-game wording and all others the mini-app
                // wording; both fill in the app name and currency.
                title.text = if (subscription.isAutoRenewable) cancelDialog.context.getString(R.string.vk_cancel_subscription_in_game, subscription.appName, subscription.currency) else cancelDialog.context.getString(R.string.vk_cancel_subscription_in_miniapp, subscription.appName, subscription.currency)
                val imageUrl = subscription.photoUrl
                // A blank photo URL, such as one made only of spaces, hides the image frame;
                // otherwise the Glide controller's view is added to the frame and loads the URL
                // with 14f image params.
                if (imageUrl.isBlank()) image.isVisible = false else {
                    SuperappBridgeRegistry.getSuperappImage()
                    val imageController = GlideSuperappImageController(cancelDialog.context)
                    if (!imageUrl.isBlank()) {
                        image.addView(imageController.view)
                        imageController.load(imageUrl, VKImageController.ImageParams(14f))
                    }
                }
                dismissButton.setOnClickListener { cancelDialog.dismiss() }
                cancelButton.setOnClickListener { cancelDialog.confirmAndDismiss() }
                // The built sheet is stored on the confirmation object before it is shown, and
                // cancelling the sheet reports through the sheet's callback instead of confirming.
                cancelDialog.bottomSheet = ModalBottomSheet.Builder(cancelDialog.context).setView(root).setFullscreen(true).setOnCancelListener {
                    cancelDialog.callback.cancel()

                }.show("")
            }
            else -> {
                val callable = first as Callable<*>
                val executor = second as Executor
                val source = third as TaskCompletionSource<*>
                // Reading the field makes sure the Utils class is initialized first
                Utils.TASK_CONTINUATION_EXECUTOR_SERVICE
                // Any exception from the call, from the cast to Task or from chaining the
                // continuation goes to the source instead of being thrown.
                try {
                    @Suppress("UNCHECKED_CAST")
                    (callable.call() as Task<Any?>).continueWith(executor, `Utils$$ExternalSyntheticLambda1`(source))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
        }
    }
}
