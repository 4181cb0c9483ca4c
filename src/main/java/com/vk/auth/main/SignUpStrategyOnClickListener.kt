/*
 * Reacts to a modal dialog's buttons for a profile tied to a phone, either continuing sign-up,
 * reporting the account unavailable or opening login with password.
 */
package com.vk.auth.main

import android.content.DialogInterface
import com.vk.auth.main.SignUpRouter.DataScreen
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo

internal class SignUpStrategyOnClickListener(
    private val strategy: SignUpStrategy,
    private val info: VkAuthProfileInfo,
    private val phone: String,
    private val authDelegate: VkAuthActionsDelegate
) : ModalDialogInterface.OnClickListener {

    /**
     * Button values other than negative and positive do nothing.
     */
    override fun onClick(which: Int) {
        val signUpRouter = strategy.signUpRouter
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                if (info.isAccountAvailable) {
                    strategy.openNextScreen(DataScreen.PHONE, authDelegate)
                } else {
                    // Passes an empty string when no sid is stored.
                    signUpRouter.openAccountUnavailable(info, phone, strategy.signUpDataHolder.sid.orEmpty())
                }
            }
            DialogInterface.BUTTON_POSITIVE -> {
                signUpRouter.openEnterLoginPassword()
            }
        }
    }
}
