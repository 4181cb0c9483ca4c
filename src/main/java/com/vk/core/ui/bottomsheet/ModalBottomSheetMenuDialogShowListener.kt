package com.vk.core.ui.bottomsheet

import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface

/**
 * The menu is held but not used when the dialog shows.
 */
internal class ModalBottomSheetMenuDialogShowListener(val menu: ModalBottomSheetMenu) : ModalDialogInterface.OnShowListener {
    // Nothing to do when the menu is shown
    override fun onShow(dialog: ModalBottomSheet) {
    }
}
