/*
 * Passes the captured VkError as a whole to the attached view's showError, and does nothing when
 * the presenter has no view.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.utils.VkAuthErrorsUtils

class ShowErrorAction(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>,
    @JvmField val error: VkAuthErrorsUtils.VkError
) : () -> Unit {

    override fun invoke() {
        val view = presenter.view ?: return
        view.showError(error)
    }
}
