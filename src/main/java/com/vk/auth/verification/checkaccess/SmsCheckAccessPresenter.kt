/*
 * Drives the SMS code check for access confirmation on top of BaseCheckPresenter. A resend asks
 * the account API to start a password check with the stored token and the optional SMS-code
 * factor. A submitted code goes to checkAccess together with the validation token, if any. Both
 * requests are tied to the presenter's lifetime through disposeOnDestroy, and their API errors go
 * through commonApiErrorHandler.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import superapp.SuperappBridgeRegistry
import com.google.android.gms.common.internal.zao
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

internal class SmsCheckAccessPresenter(
    firstState: CodeState,
    savedInstanceState: Bundle?,
    validationSid: String,
    info: CheckPresenterInfo,
    private val token: String?,
    private val useSmsCodeFactor: Boolean
) : BaseCheckPresenter<SmsCheckAccessView>(
    firstState, savedInstanceState, info
), SmsCheckPresenter {

    override fun onResendClick(suppressCallNotification: Boolean) {
        super.onResendClick(suppressCallNotification)
        // Runs after the base resend handling. A successful init resets the state to a fresh
        // CodeState.CheckAccess. A failure is shown with a ShowDetailedErrorAction, which puts the
        // detailed message for the error's cause on the view.
        disposeOnDestroy(
            zao.subscribeWithApiErrorHandle(
                SuperappBridgeRegistry.getSuperappApi().account
                    .initPasswordCheck(token, if (useSmsCodeFactor) InitPasswordCheckAccessFactor.SMS_CODE else null),
                commonApiErrorHandler,
                {
                    state = CodeState.CheckAccess()
                },
                { error: CommonApiError ->
                    error.show(
                        ShowDetailedErrorAction(this, error.cause)
                    )
                },
                null
            )
        )
    }

    override fun useCode(code: String) {
        super.useCode(code)

        VKCLogger.d("useCode, info=$info")

        // the validation token is sent only for the validation flow
        val validationToken = (info as? CheckPresenterInfo.Validation)?.token

        disposeOnDestroy(
            zao.subscribeWithApiErrorHandle(
                SuperappBridgeRegistry.getSuperappApi().account
                    .checkAccess(validationToken, code),
                commonApiErrorHandler,
                { response: CheckAccessResponse ->
                    AuthLib.forEachCallback(ApproveAccessAction(response))
                    // Callbacks receive the approved token first. The view's onSuccess then
                    // finishes the host activity in the fragments shown.
                    view?.onSuccess()
                },
                { error: CommonApiError ->
                    error.show()
                },
                null
            )
        )
    }
}
