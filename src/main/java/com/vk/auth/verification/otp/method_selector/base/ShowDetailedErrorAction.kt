/*
 * Shows the given error on the presenter's view as a custom error, using the message of the
 * detailed error built from it with the presenter's context; without a view nothing happens.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.utils.VkAuthErrorsUtils

internal class ShowDetailedErrorAction(
    private val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>,
    private val error: Throwable
) : Function0<Unit> {

    override fun invoke() {
        presenter.view?.showCustomError(
            VkAuthErrorsUtils.getDetailedError(
                presenter.context,
                error,
                false
            ).message,
            true,
            false
        )
    }
}
