/*
 * Routes a successful phone-validation result to the SMS code entry screen, passing the result's
 * phone mask and the sign-up flag, passwordless flag and session id fixed at construction.
 */
package com.vk.auth.validation.internal

import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

class OpenPhoneValidationAction(
    private val presenter: PhoneValidationPresenter,
    private val isSignUp: Boolean,
    private val isPasswordLess: Boolean,
    private val sid: String
) : (VkAuthValidatePhoneResult) -> Unit {

    override fun invoke(result: VkAuthValidatePhoneResult) {
        with(result) {
            val info = VkValidateRouterInfo.EnterSmsCode(phoneMask, isSignUp, isPasswordLess, result, sid)
            presenter.router.openPhoneValidation(info, false)
        }
    }
}
