/*
 * Callback that closes the screen through the presenter's attached view, and is a no-op when the
 * view is null.
 */
package com.vk.auth.verification.otp.method_selector.base

class CloseScreenSecondAction(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : () -> Unit {

    override fun invoke() {
        val view = presenter.view ?: return
        view.closeScreen()
    }
}
