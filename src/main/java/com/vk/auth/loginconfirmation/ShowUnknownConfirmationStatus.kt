/*
 * A callable action that asks the presenter's current view, if there is one, to show the
 * unknown-confirmation full-screen status.
 */
package com.vk.auth.loginconfirmation

class ShowUnknownConfirmationStatus(
    private val presenter: VkLoginConfirmationPresenter
) : Function0<Unit> {
    override fun invoke() {
        (presenter.view as VkLoginConfirmationContract.View?)?.showFullScreenStatus(
            type = VkLoginConfirmationStatusType.UNKNOWN_CONFIRMATION
        )
    }
}
