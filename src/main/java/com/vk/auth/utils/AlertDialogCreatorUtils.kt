package com.vk.auth.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Shows a plain alert with a title, a message and one button that closes it.
 */
object AlertDialogCreatorUtils {

    fun showAlertDialog(context: Context, @StringRes titleId: Int, @StringRes messageId: Int) {
        AlertDialog.Builder(context)
            .setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
