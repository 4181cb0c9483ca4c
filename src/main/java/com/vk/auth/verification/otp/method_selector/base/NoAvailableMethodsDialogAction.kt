/*
 * Shows a dialog saying no verification method is available, with texts taken from string
 * resources through the presenter. Its restore button runs OpenRestoreAction, and its close button
 * runs CloseScreenAction.
 */
package com.vk.auth.verification.otp.method_selector.base

import info.dombezzabot.client.R

internal class NoAvailableMethodsDialogAction(
    private val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : Function0<Unit> {

    override fun invoke() {
        // Nothing is shown when the presenter has no view attached.
        presenter.view?.showDialog(
            presenter.getString(R.string.vk_otp_method_selection_code_entering_no_available_methods_title),
            presenter.getString(R.string.vk_otp_method_selection_code_entering_no_available_methods_subtitle),
            presenter.getString(R.string.vk_otp_method_selection_code_entering_no_available_methods_restore_button_title),
            OpenRestoreAction(presenter),
            presenter.getString(R.string.close),
            CloseScreenAction(presenter),
            false,
            CloseScreenSecondAction(presenter),
            CloseScreenThirdAction(presenter)
        )
    }
}
