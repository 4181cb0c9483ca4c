/*
 * Drives email code verification on top of the shared check-presenter flow. A resend submits the
 * email through the measurement service and moves the screen into the email-waiting state.
 * Entering a code sends it with the current validationSid for confirmation. On success, the sid
 * and sign-up parameters go into the global auth data holder. validationSid is mutable shared
 * state: a resend can replace it, and every later confirm and error report uses the newest value.
 */
package com.vk.auth.verification.email

import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.internal.zao
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.main.AuthLib
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.isFloodError
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import io.reactivex.rxjava3.core.Observable
import superapp.SuperappBridgeRegistry

class EmailCheckPresenter(
    context: Context,
    startCodeState: CodeState,
    savedInstanceState: Bundle?,
    var validationSid: String,
    presenterInfo: CheckPresenterInfo
) : BaseCheckPresenter<EmailCheckContract.EmailCheckView>(startCodeState, savedInstanceState, presenterInfo),
    EmailCheckContract.EmailCheckPresenter {

    override fun onConfirmSuccess(vkAuthConfirmResponse: VkAuthConfirmResponse) {
        super.onConfirmSuccess(vkAuthConfirmResponse)

        AuthLib.getAuthConfig().dataHolder.apply {
            // Set to the email login only for sign-up flows whose verification data is Email; in
            // any other flow sid becomes null.
            sid = (presenterInfo as? CheckPresenterInfo.SignUp)?.verificationData?.let { it as? VerificationScreenData.Email }?.login
            signUpParams = vkAuthConfirmResponse.signUpParams
        }
    }

    override fun onResendClick(backupAllowed: Boolean) {
        super.onResendClick(backupAllowed)

        disposeOnDestroy(
            zao.subscribeWithApiErrorHandle(
                SuperappBridgeRegistry.getSuperappApi().measurementService.submitEmail(
                    sid = validationSid,
                    canReturnEmailSid = true
                ).doOnNext {
                    // With canReturnEmailSid the server returns a sid, and it replaces the old one
                    // so the next confirmEmail call uses it.
                    validationSid = it
                }.map<CodeState> {
                    // The returned sid is not used for the state; any successful submit becomes
                    // EmailWait(0).
                    CodeState.EmailWait(0)
                }.compose {
                    // A flood error while already waiting for the email keeps the waiting state
                    withProgress(it.onErrorResumeNext {
                        (it as? VKApiExecutionException)?.takeIf { it.isFloodError() }
                            ?.takeIf { codeState.previousState is CodeState.EmailWait }?.let {
                                // A flood error is swallowed only if the previous state was
                                // already EmailWait; every other error is re-emitted unchanged.
                                Observable.just<CodeState>(CodeState.EmailWait(0))
                            } ?: Observable.error(it)
                    }, true)
                },
                view,
                {
                    // Sets the waiting state, then records it and refreshes the view.
                    codeState = CodeState.EmailWait(0)
                    trackCodeState()
                    updateViewByState()
                },
                { it.show() },
                null
            )
        )
    }

    override fun useCode(code: String) {
        super.useCode(code)
        disposeOnDestroy(
            zao.subscribeWithApiErrorHandle(
                SuperappBridgeRegistry.getSuperappApi().measurementService.confirmEmail(
                    sid = validationSid,
                    code = code,
                    canReturnTokens = true
                ).compose {
                    withProgress(it, true)
                },
                view,
                ::onConfirmSuccess,
                {
                    // Reads validationSid at error time, so a sid replaced by an earlier resend is
                    // the one reported.
                    onConfirmError(this.validationSid, it)
                },
                DefaultInputApiErrorViewDelegate(onInvalidCode = ::onInvalidCode)
            )
        )
    }
}
