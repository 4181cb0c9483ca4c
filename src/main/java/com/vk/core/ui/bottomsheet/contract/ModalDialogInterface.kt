package com.vk.core.ui.bottomsheet.contract

import com.vk.core.ui.bottomsheet.ModalBottomSheet

/**
 * Callbacks of a modal sheet.
 */
interface ModalDialogInterface {

    /**
     * Called once the sheet is shown.
     */
    fun interface OnShowListener {
        fun onShow(dialog: ModalBottomSheet)
    }
}
