/*
 * Refreshes the dialog's layout, handling the toolbar only when it is shown and handling is
 * enabled, then both bottom views.
 */
package com.vk.core.ui.bottomsheet

internal class ModalBottomSheetDialogUpdateLambda(
    private val dialog: ModalBottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (!dialog.isToolbarHidden && dialog.shouldHandleToolbar) {
            dialog.handleToolbar()
        }
        dialog.handleBottomView(dialog.buttonsContainer)
        dialog.handleBottomView(dialog.bottomView)
    }
}
