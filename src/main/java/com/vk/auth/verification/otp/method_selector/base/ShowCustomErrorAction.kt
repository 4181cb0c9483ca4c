/*
 * Shows the captured error's message as a custom error on the attached view, passing false and
 * true as its two flags, and is skipped without a view.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.utils.VkAuthErrorsUtils

class ShowCustomErrorAction(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>,
    @JvmField val error: VkAuthErrorsUtils.VkError
) : () -> Unit {

    override fun invoke() {
        val view = presenter.view ?: return
        view.showCustomError(error.message, false, true)
    }
}
