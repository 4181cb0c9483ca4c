/*
 * Reapplies the presenter's saved codeState through setCodeState. When no state exists it closes
 * the screen instead, or does nothing if no view is attached.
 */
package com.vk.auth.verification.otp.method_selector.base

class RestoreCodeStateAction(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : () -> Unit {

    override fun invoke() {
        val codeState = presenter.codeState
        if (codeState == null) {
            val view = presenter.view ?: return
            view.closeScreen()
            return
        }
        presenter.setCodeState(codeState)
    }
}
