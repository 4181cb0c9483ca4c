/*
 * Builds and shows a one-button result sheet for an order, styled from an integer mode and a flag
 * that picks game or app wording. The created sheet is kept so that the button can close it.
 */
package com.vk.superapp.browser.internal.ui.sheet

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import info.dombezzabot.client.R

internal class VkOrderResultSheetDialog(private val context: Context) {

    /**
     * Assigned only after show has built the sheet; the button's click handler reads it later,
     * once the sheet is on screen.
     */
    private var bottomSheet: ModalBottomSheet? = null

    fun show(
        goTo: Boolean,
        mode: Int,
    ) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.vk_order_result_dialog, null, false).apply {
            val ivIcon = findViewById<ImageView>(R.id.result_icon)!!
            val tvTitle = findViewById<TextView>(R.id.result_title)!!
            val tvDescription = findViewById<TextView>(R.id.result_description)!!
            val btResult = findViewById<Button>(R.id.result_button)!!

            ivIcon.setImageResource(mode.getIconRes())
            ivIcon.setColorFilter(mode.getColorAttr().resolveColor(context))
            tvTitle.setText(mode.getTitleRes())

            // The description resource is a format string, and the chosen in-game or in-app phrase
            // is passed as its argument; the same flag also picks the button label.
            val description = if (goTo) R.string.vk_in_the_game else R.string.vk_in_the_app
            tvDescription.text = context.getString(mode.getDescriptionRes(), context.getString(description))
            btResult.setText(
                if (goTo) R.string.vk_order_auto_buy_continue_play else R.string.vk_order_auto_buy_return_to_app
            )
            btResult.setOnClickListener {
                bottomSheet?.dismiss()
            }
        }
        bottomSheet = ModalBottomSheet.Builder(context)
            .setView(dialogView)
            .show("")
    }

    companion object {
        const val TYPE_SUCCESSFUL = 1
        const val TYPE_FAILED = 2
    }
}
