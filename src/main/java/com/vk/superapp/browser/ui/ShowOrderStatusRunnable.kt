/*
 * Picks the next step for an order once its info has arrived. A LOADED order with auto-buy enabled
 * is confirmed at once through the browser view. A LOADED order without auto-buy gets a
 * confirmation sheet showing price, balance, image and the auto-buy checkbox state, answered
 * through ShowConfirmFormCallback. Any other status opens a retry sheet whose callback holds a
 * ShowNewOrderBoxAction built from the same progress dialog and order info.
 */
package com.vk.superapp.browser.ui

import android.view.LayoutInflater
import android.widget.Button
import com.vk.auth.init.exchange2.ExchangeLoginRetryListener
import com.vk.core.extensions.getQuantityString
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.api.dto.app.Status
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.ui.sheet.RetryPurchaseCancelListener
import com.vk.superapp.browser.internal.ui.sheet.RetryPurchaseContinueListener
import com.vk.superapp.browser.internal.ui.sheet.VkOrderConfirmSheetDialog
import com.vk.superapp.browser.internal.ui.sheet.VkOrderRetryPurchaseSheetDialog
import com.vk.superapp.core.ui.VkDialogInterface
import info.dombezzabot.client.R

/**
 * progressDialog and orderInfo are read only on the retry branch, where they rebuild the order
 * box.
 */
class ShowOrderStatusRunnable(
    private val webOrderInfo: WebOrderInfo,
    private val browserView: VkBrowserView,
    private val application: WebApiApplication,
    private val progressDialog: VkDialogInterface,
    private val orderInfo: JsShowOrderBoxDelegate.OrderInfo
) : Runnable {
    override fun run() {
        // Only LOADED leads to payment confirmation; every other status goes to the retry sheet.
        if (webOrderInfo.status == Status.LOADED) {
            // With auto-buy enabled, no sheet is shown and the user is not asked again.
            if (webOrderInfo.isAutoBuyEnabled) {
                // A missing confirmHash is sent as an empty string.
                browserView.confirmAutoBuyOrder(
                    orderId = webOrderInfo.orderId,
                    appId = application.appId,
                    confirmState = 4,
                    confirmHash = webOrderInfo.confirmHash.orEmpty()
                )
            } else {
                val dialog = VkOrderConfirmSheetDialog(
                    browserView.context,
                    ShowConfirmFormCallback(browserView, application, webOrderInfo)
                )
                // All strings below are resolved through the sheet's own context.
                val context = dialog.context
                // The title combines the shortened name with the price as a pluralised vote count,
                // and the description shows the balance the same way. The image is the photo
                // variant picked for width 72, or none when photo or that variant is null.
                dialog.showOrderConfirmDialog(
                    VkOrderConfirmSheetDialog.OrderParams(
                        title = context.getString(
                            R.string.vk_confirm_payment_order_description,
                            webOrderInfo.name.orEmpty().let { name ->
                                if (name.length > 48) {
                                    // A 60-character name becomes its first 48 characters plus an
                                    // ellipsis, 49 in all; a null name becomes empty.
                                    name.take(48) + "\u2026"
                                } else name
                            },
                            context.getQuantityString(
                                R.plurals.vk_votes_plural,
                                webOrderInfo.price
                            )
                        ),
                        description = context.getString(
                            R.string.vk_confirm_payment_your_balance,
                            context.getQuantityString(
                                R.plurals.vk_votes_plural,
                                webOrderInfo.balance
                            )
                        ),
                        imageUrl = webOrderInfo.photo?.getImageByWidth(72)?.url,
                        autoBuyInfo = VkOrderConfirmSheetDialog.AutoBuyInfo(
                            isCheckboxVisible = webOrderInfo.isAutoBuyCheckboxVisible,
                            isCheckboxSelected = webOrderInfo.isAutoBuyChecked
                        )
                    )
                )
            }
        } else {
            // The retry sheet's callback gets an action that reopens the progress dialog and
            // starts the order box again.
            val dialog = VkOrderRetryPurchaseSheetDialog(
                browserView.context,
                ShowRetryPurchaseFormCallback(
                    browserView,
                    ShowNewOrderBoxAction(browserView, progressDialog, application, orderInfo)
                )
            )
            val context = dialog.context
            // Inflated without a parent, since the view is attached later through
            // ModalBottomSheet.Builder.setView.
            val retryPurchaseView = LayoutInflater.from(context)
                .inflate(R.layout.vk_order_retry_purchase_dialog, null, false)
            // The continue and retry buttons each get a listener built with this dialog.
            retryPurchaseView.findViewById<Button>(R.id.continue_playing_button)
                .setOnClickListener(RetryPurchaseContinueListener(dialog))
            retryPurchaseView.findViewById<Button>(R.id.retry_button)
                .setOnClickListener(ExchangeLoginRetryListener(dialog, 1))
            val builder = ModalBottomSheet.Builder(context).setView(retryPurchaseView)
            // Lets the user dismiss the sheet; cancellation goes to RetryPurchaseCancelListener.
            builder.params.isDismissible = true
            // The sheet that show returns, tagged retry_purchase, is stored on the same dialog
            // that the button and cancel listeners were built with.
            dialog.bottomSheet = builder.setOnCancelListener(RetryPurchaseCancelListener(dialog))
                .show("retry_purchase")
        }
    }

}
