/*
 * Shows an alert telling the user that no verification methods are available, with a button that
 * opens account restoration through RestoreAccessAction and a close button. All texts come from
 * the view's context resources.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.core.extensions.toActivitySafe
import info.dombezzabot.client.R

internal class NoAvailableMethodsDialog(
    private val view: MethodSelectorView,
) : () -> Unit {

    override fun invoke() {
        val title = view.context.getString(R.string.vk_otp_method_selection_code_entering_no_available_methods_title)
        val subtitle = view.context.getString(R.string.vk_otp_method_selection_code_entering_no_available_methods_subtitle)
        val restoreButtonTitle = view.context.getString(R.string.vk_otp_method_selection_code_entering_no_available_methods_restore_button_title)
        val closeButtonTitle = view.context.getString(R.string.close)
        val restoreActionListener = RestoreAccessAction(view)

        // When the view's context yields no activity, no dialog is shown and the call does
        // nothing.
        val activity = view.context.toActivitySafe()
        if (activity != null) {
            VkBaseAlertDialog.Builder(activity)
                .apply {
                    // A touch outside the dialog does not close it.
                    isCancelableOnTouchOutside = false
                    setTitle(title)
                    setMessage(subtitle)
                    setPositiveButton(restoreButtonTitle) { _, _ ->
                        restoreActionListener()
                    }
                }
                .setOnCancelListener { }
                .setOnDismissListener { }
                .apply {
                    if (closeButtonTitle != null) {
                        setNegativeButton(closeButtonTitle) { _, _ -> }
                    }
                }
                .show()
        }
    }
}
