/*
 * Forwards clicks to the dialog's optional onBottomViewClick, passing ivEndIcon rather than the
 * clicked view.
 */
package com.vk.core.ui.bottomsheet

import android.view.View

internal class BottomViewClickLambda(
    private val dialog: ModalBottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onBottomViewClick?.invoke(dialog.ivEndIcon)
    }
}
