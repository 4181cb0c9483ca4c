/*
 * Shows a modal bottom sheet that asks the user to confirm an order and reports the choice through
 * Callback. Each call inflates a fresh layout, fills it from OrderParams and replaces the stored
 * bottomSheet reference. The buy button reports the auto-buy checkbox state only when that
 * checkbox was shown, and null otherwise. The dismiss button and cancelling the sheet both call
 * onDismiss.
 */
package com.vk.superapp.browser.internal.ui.sheet

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.bridges.image.GlideSuperappImageController
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

class VkOrderConfirmSheetDialog(
    private val context: Context,
    private val callback: Callback
) {

    private var bottomSheet: ModalBottomSheet? = null

    fun showOrderConfirmDialog(params: OrderParams) {
        var container: FrameLayout
        var description: TextView
        var title: TextView
        var positiveBtn: Button
        var negativeBtn: Button
        var autoBuy: AppCompatCheckBox
        var autoBuyContainer: View
        var descriptionContainer: View
        with(LayoutInflater.from(context).inflate(R.layout.vk_order_box_confirm_dialog, null, false)) {
            container = findViewById(R.id.mini_app_icon)
            description = findViewById(R.id.order_description)
            title = findViewById(R.id.your_balance)
            negativeBtn = findViewById(R.id.dismiss_button)
            positiveBtn = findViewById(R.id.buy_button)
            autoBuy = findViewById(R.id.auto_buy_checkbox)
            descriptionContainer = findViewById(R.id.description_container)
            autoBuyContainer = findViewById(R.id.auto_buy_check_container)
            val autoBuyInfo = params.autoBuy
            // With visible auto-buy info, the checkbox starts from isChecked and tapping anywhere
            // in its row toggles it. Otherwise the row is hidden and the description area takes
            // the card background color, both as color and as tint.
            if (autoBuyInfo != null && autoBuyInfo.isCheckBoxVisible) {
                autoBuy.isChecked = autoBuyInfo.isChecked
                autoBuyContainer.setOnClickListener {
                    autoBuy.performClick()
                }
            } else {
                val color = resolveColor(R.attr.vk_modal_card_background, this@VkOrderConfirmSheetDialog.context)
                descriptionContainer.setBackgroundColor(color)
                descriptionContainer.backgroundTintList = ColorStateList.valueOf(color)
                autoBuyContainer.setGone()
            }
            SuperappBridgeRegistry.getSuperappImage()
            val imageController = GlideSuperappImageController(this@VkOrderConfirmSheetDialog.context)
            // The icon view is added and loaded only for a non-blank URL. The visibility set below
            // applies the same test, so a null URL or a URL like "  " leaves the container GONE.
            params.imageUrl?.let { url ->
                if (url.isNotBlank()) {
                    container.addView(imageController.view)
                    imageController.load(
                        url,
                        VKImageController.ImageParams(14f)
                    )
                }
            }
            // Note the mapping: params.title goes into the view with id order_description, and
            // params.description into the view with id your_balance.
            description.text = params.title
            title.text = params.description
            // This button dismisses first and then notifies, the reverse of the buy button's
            // order.
            negativeBtn.setOnClickListener {
                bottomSheet?.dismiss()
                callback.onDismiss()
            }
            positiveBtn.setOnClickListener {
                params.autoBuy.let { autoBuyInfo ->
                    if (autoBuyInfo != null && autoBuyInfo.isCheckBoxVisible) {
                        callback.onConfirm(autoBuy.isChecked)
                    } else {
                        callback.onConfirm(null)
                    }
                    bottomSheet?.dismiss()
                }
            }
            container.visibility = params.imageUrl?.let {
                if (it.isBlank()) View.GONE else View.VISIBLE
            } ?: View.GONE
            // The listeners read bottomSheet when clicked, not when created, so assigning it here
            // still lets them dismiss this sheet. Cancelling the sheet by any means reports
            // onDismiss.
            bottomSheet = ModalBottomSheet.Builder(this@VkOrderConfirmSheetDialog.context)
                .setView(this)
                .apply { this.params.allowDraggable = true }
                .setOnCancelListener { callback.onDismiss() }
                .show("")
        }
    }

    interface Callback {
        fun onConfirm(isAutoBuyChecked: Boolean?)

        fun onDismiss()
    }

    /**
     * A null autoBuy means no checkbox is shown and a confirmation reports null.
     */
    data class OrderParams(
        val title: String,
        val description: String,
        val imageUrl: String?,
        val autoBuy: AutoBuyInfo?
    )

    /**
     * isChecked only sets the checkbox's starting state, and the user's final choice is read from
     * the view on confirm.
     */
    data class AutoBuyInfo(
        val isCheckBoxVisible: Boolean,
        val isChecked: Boolean
    )
}
