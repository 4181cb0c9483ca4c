/*
 * When invoked, shows an alert dialog with the generic auth error title and the retry message in
 * the given context.
 */
package com.vk.auth.modal.base

import android.content.Context

import com.vk.auth.utils.AlertDialogCreatorUtils

import info.dombezzabot.client.R

internal class ErrorRetryDialogAction(private val context: Context) : () -> Unit {

    override fun invoke() {
        AlertDialogCreatorUtils.showAlertDialog(context, R.string.vk_auth_error, R.string.vk_modal_auth_error_retry)
    }
}
