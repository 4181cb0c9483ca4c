/*
 * Turns a throwable into a detailed auth error and shows it on the fast login view. Hidden errors
 * show nothing, toast errors show a toast, and any other error shows an error dialog with the
 * message.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.utils.VkAuthErrorsUtils

class ShowAuthErrorAction(
    val presenter: VkFastLoginPresenter,
    val error: Throwable
) : Function0<Unit> {

    override fun invoke() {
        val vkFastLoginPresenter = presenter
        val detailedError = VkAuthErrorsUtils.getDetailedError(vkFastLoginPresenter.context, error, false)
        val vkFastLoginView = vkFastLoginPresenter.view as VkFastLoginView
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
