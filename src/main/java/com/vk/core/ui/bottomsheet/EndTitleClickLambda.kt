/*
 * Forwards clicks to the dialog's optional onEndTitleClick, passing endTitle rather than the
 * clicked view.
 */
package com.vk.core.ui.bottomsheet

import android.view.View

internal class EndTitleClickLambda(
    private val dialog: ModalBottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onEndTitleClick?.invoke(dialog.endTitle)
    }
}
