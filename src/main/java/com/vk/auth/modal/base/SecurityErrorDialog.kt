/*
 * Shows a security error alert with its own header and message when invoked, and works as a
 * no-argument callback.
 */
package com.vk.auth.modal.base

import android.content.Context
import com.vk.auth.utils.AlertDialogCreatorUtils
import info.dombezzabot.client.R

class SecurityErrorDialog(val context: Context) : () -> Unit {

    override fun invoke() {
        AlertDialogCreatorUtils.showAlertDialog(
            context,
            R.string.vk_mvk_security_error_header,
            R.string.vk_mvk_security_error_message
        )
    }
}
