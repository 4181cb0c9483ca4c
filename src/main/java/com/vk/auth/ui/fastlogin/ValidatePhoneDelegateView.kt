/*
 * Adapts the fast-login presenter's view to the phone-validation contract: the error view delegate
 * comes from the presenter's view, and an incorrect-phone error fills, reveals and offsets the
 * phone error label and flags the phone field.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.delegates.validatephone.VkValidatePhoneContract
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.setMarginTop
import com.vk.core.extensions.setVisible
import com.vk.core.util.Screen
import info.dombezzabot.client.R

internal class ValidatePhoneDelegateView(
    private val presenter: VkFastLoginPresenter
) : VkValidatePhoneContract.View {
    override fun createCommonApiErrorViewDelegate(): DefaultCommonApiErrorViewDelegate {
        return presenter.view.createCommonApiErrorViewDelegate()
    }

    fun showIncorrectPhoneError(error: VkAuthErrorsUtils.VkError) {
        presenter.view.run {
            val text = context.getText(R.string.vk_auth_sign_up_incorrect_phone)
            phoneErrorView.text = text
            phoneErrorView.setVisible()
            phoneErrorView.setMarginTop(Screen.dp(5f))

            phoneView.showError = true
            // Refreshes the phone field's focus styling from its current focus so the error flag
            // set above is drawn.
            phoneView.updateFocusState(phoneView.phoneInput.hasFocus())
        }
    }
}
