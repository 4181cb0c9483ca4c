package com.vk.permission

import android.content.DialogInterface
import com.vk.auth.validation.internal.PhoneValidationView

// Kind 0 runs the positive-click callback; any other kind closes the unlink warning of a PhoneValidationView
class GoToSettingDialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // The cast throws ClassCastException if target does not match kind. The pressed button
            // (which) is ignored.
            0 -> (target as Function0<*>).invoke()
            else -> (target as PhoneValidationView).presenter.onCloseUnlinkWarningClick()
        }
    }
}
