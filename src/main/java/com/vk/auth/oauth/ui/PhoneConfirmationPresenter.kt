/*
 * Presents phone confirmation for a session id and a masked phone number. Three nested function
 * objects each hold the presenter. One handles a successful validation: it dismisses the shared
 * progress dialog and routes to verification. One handles an API error: it dismisses the dialog
 * and shows an alert. The last finishes the activity when it receives a dialog.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import com.vk.superapp.core.ui.VkDialogInterface
import info.dombezzabot.client.R

internal class PhoneConfirmationPresenter(
    activity: FragmentActivity,
    val sid: String,
    private val maskedPhone: String
) : BaseAuthPresenter<AuthView>() {

    /**
     * Kept as a plain Activity, because the nested callbacks and the error alert reach the
     * activity only through this field.
     */
    val activity: Activity = activity
    /**
     * This stays null until something assigns it. Both validation callbacks dismiss it through a
     * safe call, so a null value simply skips dismissal.
     */
    var progressDialog: VkDelayedProgressDialog? = null

    // screen at ordinal 14
    override fun getAuthScreen(): VkAuthLibSharedNonNull = VkAuthLibSharedNonNull.values()[14]

    override fun showValidatePhoneError(error: Throwable) {
        VkBaseAlertDialog.Builder(activity).apply {
            setMessage(VkAuthErrorsUtils.getDetailedError(activity, error, false).message)
            setTitle(activity.getString(R.string.vk_auth_error))
            setPositiveButton(activity.getString(R.string.vk_ok), null)
        }.show()
    }

    private class OnPhoneValidated(private val presenter: PhoneConfirmationPresenter) : (VkAuthValidatePhoneResult) -> Unit {
        override fun invoke(validatePhoneResult: VkAuthValidatePhoneResult) {
            presenter.progressDialog?.dismiss()
            // login is passed empty and phone carries the masked number. The validation sid comes
            // from the result, not from the presenter's own sid.
            ValidatePhoneHelper.routing(
                router = presenter.signUpRouter,
                phone = VerificationScreenData.Phone(
                    login = "",
                    phone = presenter.maskedPhone,
                    validationSid = validatePhoneResult.sid,
                    validationResult = validatePhoneResult
                )
            )
        }
    }

    private class OnPhoneValidateError(private val presenter: PhoneConfirmationPresenter) : (CommonApiError) -> Unit {
        override fun invoke(commonError: CommonApiError) {
            presenter.progressDialog?.dismiss()
            // The alert is built inside the lambda given to commonError.show, and it uses the
            // error's cause as its source.
            commonError.show {
                presenter.showValidatePhoneError(commonError.cause)
            }
        }
    }

    private class FinishActivityOnDismiss(private val presenter: PhoneConfirmationPresenter) : (VkDialogInterface) -> Unit {
        override fun invoke(dialog: VkDialogInterface) {
            presenter.activity.finish()
        }
    }
}
