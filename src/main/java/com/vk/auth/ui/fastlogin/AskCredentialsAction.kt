/*
 * Shows a cancelable alert dialog asking whether to use the saved credentials. The positive button
 * runs UseCredentialsAction built for those credentials. The negative button and cancelling the
 * dialog both run CancelCredentialsAction. Any throwable raised while the dialog is built or shown
 * is logged and swallowed.
 */
package com.vk.auth.ui.fastlogin

import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.core.utils.VKCLogger
import info.dombezzabot.client.R

/**
 * Asks the user whether the saved credentials should be used.
 */
class AskCredentialsAction(val presenter: VkFastLoginPresenter) : Function1<VkAuthCredentials, Unit> {

    override fun invoke(credentials: VkAuthCredentials) {
        try {
            val context = presenter.context
            val useCredentialsAction = UseCredentialsAction(presenter, credentials)
            val cancelCredentialsAction = CancelCredentialsAction
            val builder = VkBaseAlertDialog.Builder(context)
            builder.setMessage(R.string.vk_auth_use_smart_lock_data)
            builder.setPositiveButton(R.string.vk_auth_use_smart_lock_data_positive) { _, _ ->
                useCredentialsAction()
            }
            builder.setNegativeButton(R.string.vk_auth_use_smart_lock_data_negative) { _, _ ->
                cancelCredentialsAction()
            }
            // Cancelling the dialog counts as declining, so the negative path runs either way.
            builder.setOnCancelListener { cancelCredentialsAction() }
                .setCancelable(true).create().show()
        } catch (th: Throwable) {
            VKCLogger.e(th)
        }
    }
}
