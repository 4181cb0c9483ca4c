/*
 * Opens the restore flow with a NoAvailableVerificationMethodsError reason carrying the login from
 * verificationScreenData, which is null when that data is absent, and then closes the screen if a
 * view is attached.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.restore.RestoreReason

class OpenRestoreAction(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : () -> Unit {

    override fun invoke() {
        presenter.authRouter.openRestore(RestoreReason.NoAvailableVerificationMethodsError(presenter.verificationScreenData?.login))
        val view = presenter.view
        if (view != null) {
            view.closeScreen()
        }
    }
}
