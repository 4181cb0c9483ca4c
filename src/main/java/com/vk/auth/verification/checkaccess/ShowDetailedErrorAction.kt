/*
 * When invoked, turns the stored throwable into a detailed error via the presenter's context and
 * shows it on its view, if attached.
 */
package com.vk.auth.verification.checkaccess

import com.vk.auth.utils.VkAuthErrorsUtils

internal class ShowDetailedErrorAction(
    private val presenter: SmsCheckAccessPresenter,
    private val throwable: Throwable,
) : () -> Unit {
    override fun invoke() {
        presenter.view?.showError(
            VkAuthErrorsUtils.getDetailedError(
                presenter.context,
                throwable,
                false
            )
        )
    }
}
