/*
 * Shows the generic auth error alert with a no-internet message when invoked, and works as a
 * no-argument callback.
 */
package com.vk.auth.modal.base

import android.content.Context
import com.vk.auth.utils.AlertDialogCreatorUtils
import info.dombezzabot.client.R

class NoInternetDialog(val context: Context) : () -> Unit {

    override fun invoke() {
        AlertDialogCreatorUtils.showAlertDialog(
            context,
            R.string.vk_auth_error,
            R.string.vk_qr_auth_no_internet
        )
    }
}
