/*
 * On dismiss, clears the menu's sheet reference first, then calls the menu's onDismiss hook.
 */
package com.vk.core.ui.bottomsheet

import android.content.DialogInterface

internal class MenuDismissListener(
    private val menu: ModalBottomSheetMenu
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        menu.sheet = null
        menu.onDismiss()
    }
}
