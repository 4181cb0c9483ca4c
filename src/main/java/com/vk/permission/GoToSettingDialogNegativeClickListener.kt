/*
 * Adapts a no-argument callback to a click listener, ignoring the dialog and button.
 */
package com.vk.permission

import android.content.DialogInterface

class GoToSettingDialogNegativeClickListener(private val onNegativeClick: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        onNegativeClick.invoke()
    }
}
