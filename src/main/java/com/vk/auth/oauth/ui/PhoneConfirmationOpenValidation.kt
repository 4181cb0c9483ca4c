/*
 * Starts phone validation for the presenter's sid while a delayed progress dialog is on screen.
 */
package com.vk.auth.oauth.ui

import com.google.android.gms.common.internal.zao
import com.vk.auth.ValidatePhoneHelper
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import superapp.SuperappBridgeRegistry

internal class PhoneConfirmationOpenValidation(private val presenter: PhoneConfirmationPresenter) : Function0<Unit> {
    override fun invoke() {
        val builder = (SuperappBridgeRegistry.superappUiRouter as StackSuperrappUiRouter).createLoadingDialog(presenter.activity, true)
        val vkProgressDialog = VkDelayedProgressDialog(builder, 150L)
        // The cancel listener is attached to the builder before the dialog is shown, so cancelling
        // the loading dialog reaches the presenter.
        builder.setOnCancelListener(PhoneConfirmationCancelListener(presenter))
        // The dialog is stored on the presenter before it is shown, so any code holding the
        // presenter can reach this same dialog.
        presenter.progressDialog = vkProgressDialog
        vkProgressDialog.show()
        // disposeOnDestroy ties the subscription to the presenter's lifetime. Validation uses
        // libverify only when the presenter's libverify info says so. Results go to successAction
        // or to the success and error handlers built around the presenter.
        presenter.disposeOnDestroy(
            zao.subscribeWithApiErrorHandle(
                ValidatePhoneHelper.validatePhone(
                    ValidatePhoneHelper.ValidationInfo(presenter.sid, useLibverify = presenter.libverifyHolder.libverifyInfo.useLibverify)
                ),
                presenter.successAction,
                PhoneConfirmationSuccessHandler(presenter),
                PhoneConfirmationErrorHandler(presenter),
                null
            )
        )
    }
}
