/*
 * Resolves a login error into a detailed error and shows its message on the fast login view as a
 * toast or an error dialog, unless the error is marked hidden.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.utils.VkAuthErrorsUtils

class ShowLoginErrorAction(
    val presenter: VkFastLoginPresenter,
    val error: Throwable
) : Function0<Unit> {

    override fun invoke() {
        val detailedError = VkAuthErrorsUtils.getDetailedError(presenter.context, error, false)
        val vkFastLoginView = presenter.view as VkFastLoginView
        if (detailedError.isHidden) {
            return
        }
        if (detailedError.isToast) {
            vkFastLoginView.showErrorToast(detailedError.message)
        } else {
            vkFastLoginView.showErrorDialog(null, detailedError.message)
        }
    }
}
