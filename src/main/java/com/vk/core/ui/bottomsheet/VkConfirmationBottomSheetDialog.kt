/*
 * Builds a confirmation bottom sheet whose content comes from a subclass, below which sit a
 * positive button and an optional dismiss button. onCreateDialog inflates one of two layouts
 * depending on showButtonsVertical and puts the subclass content into the content frame. It then
 * fills in and wires up the buttons and installs the view through setCustomView before the base
 * class creates the dialog. Button clicks and cancellation go to the optional callback, and each
 * listener reads that callback when it fires.
 */
package com.vk.core.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.browser.internal.ui.sheet.VkSubscriptionConfirmSheetDialog

import info.dombezzabot.client.R

abstract class VkConfirmationBottomSheetDialog : ModalBottomSheet() {
    var callback: Callback? = null

    abstract fun createContentView(inflater: LayoutInflater, container: FrameLayout): View?

    abstract fun getActionButtonText(): String?
    open fun getDismissButtonText(): String {
        return getString(R.string.vk_bottomsheet_confirmation_cancel)
    }

    open fun needToShowDismissButton(): Boolean {
        // Only VkSubscriptionConfirmSheetDialog subclasses show the dismiss button by default;
        // other subclasses must override this.
        return this is VkSubscriptionConfirmSheetDialog
    }

    open fun showButtonsVertical(): Boolean {
        return false
    }

    var positiveButton: TextView? = null
    var negativeButton: TextView? = null

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val layoutId =
            if (showButtonsVertical()) R.layout.vk_bottom_sheet_confirmation_vertical_buttons
            else R.layout.vk_bottom_sheet_confirmation
        val customView = inflater.inflate(layoutId, null, false)

        val container = customView.findViewById<FrameLayout>(androidx.preference.R.id.content)
        positiveButton = customView.findViewById(R.id.positive_button)
        negativeButton = customView.findViewById(R.id.negative_button)
        val buttonsContainer = customView.findViewById<ViewGroup>(R.id.buttons_container)

        val contentView = createContentView(inflater, container)
        container.addView(contentView)

        positiveButton?.text = getActionButtonText()

        // When the dismiss button is hidden, its divider goes too, leaving only the positive
        // button.
        if (!needToShowDismissButton()) {
            negativeButton?.setVisibility(View.GONE)
            customView.findViewById<View>(R.id.buttons_divider).setVisibility(View.GONE)
        } else {
            negativeButton?.text = getDismissButtonText()
            negativeButton?.setTextColor(VkThemeHelperBase.resolveColor(R.attr.vk_button_secondary_foreground, customView.context))
            negativeButton?.setOnClickListener { callback?.onDismissClick() }
        }
        // The listener reads callback only when a click happens, so a callback assigned after
        // creation still receives it.
        positiveButton?.setOnClickListener { callback?.onActionClick() }
        setCustomView(customView)

        return super.onCreateDialog(savedInstanceState)
    }

    final override fun onCancel(dialog: DialogInterface) {
        // The base cancel handling runs first, and only then is the callback notified.
        super.onCancel(dialog)
        callback?.onCancel()
    }

    /**
     * Receives the sheet's outcomes: the positive button, the dismiss button, or the sheet being
     * cancelled.
     */
    interface Callback {

        fun onActionClick()

        fun onDismissClick()

        fun onCancel()
    }
}
