/*
 * Routes the server's answer to a login check into one of three flows chosen by response type: the
 * password screen, an email check, or login validation through the phone-validation delegate. The
 * email branch builds an Rx request whose progress, cleanup, success and failure are handled by
 * separate presenter-bound actions. Both request-starting branches add their subscription to the
 * presenter's disposables.
 */
package com.vk.auth.ui.fastlogin

import com.google.android.gms.common.internal.subscribeWithApiErrorHandle
import com.google.android.gms.measurement.internal.toUiObservable
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.ui.password.askpassword.VkAskPasswordEmailLoginData
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse
import superapp.SuperappBridgeRegistry
import io.reactivex.rxjava3.core.Observable

internal class ValidateLoginResponseHandler(
    private val presenter: VkFastLoginPresenter,
    private val login: String
) : (VkAuthValidateLoginResponse) -> Unit {
    override fun invoke(response: VkAuthValidateLoginResponse) {
        // An absent sid becomes an empty string so the screen data built below gets a non-null
        // value.
        val sid = response.sid.orEmpty()

        when (response.responseType) {
            VkAuthValidateLoginResponse.ValidateLoginType.PASSWORD -> {
                val data = VkAskPasswordEmailLoginData(login, presenter.forcedPassword, null)
                (presenter.router as VkFastLoginRouter).owner.screenProceedSent.routeToPasswordScreen(data)
            }
            VkAuthValidateLoginResponse.ValidateLoginType.VALIDATION_EMAIL -> {
                RegistrationFunnelsTracker.event(EventType.EMAIL_REG_ALLOWED)
                // Prefers the masked email from the server for display, falling back to the raw
                // login when none is returned.
                val email = response.maskedEmail ?: login
                val vkVerificationData = VerificationScreenData.Email(
                    login = login,
                    email = email,
                    sid = sid
                )
                // The request needs the original sid, not the empty fallback
                val responseSid = response.sid
                // Without a sid the chain still runs but fails at once with a
                // NullPointerException, so the error handler rather than the success handler
                // receives it.
                val validateEmail = if (responseSid != null) {
                    SuperappBridgeRegistry.superappApi.auth.validateEmail(sid = responseSid, checkOnly = true).toUiObservable()
                } else {
                    Observable.error(NullPointerException("sid must not be null"))
                }

                // Progress is shown on subscribe and cleared in doFinally, which runs on success,
                // error or disposal; the success handler receives the email verification data
                // built above.
                validateEmail
                    .doOnSubscribe(EmailValidationProgressAction(presenter))
                    .doFinally(ValidateEmailFinallyAction(presenter))
                    .subscribeWithApiErrorHandle(
                        presenter.apiErrorHandler.value as CommonApiErrorHandler,
                        EmailValidationSuccessHandler(vkVerificationData, presenter),
                        EmailValidationErrorHandler(presenter),
                        null
                    ).let { presenter.disposables.add(it) }
            }
            VkAuthValidateLoginResponse.ValidateLoginType.VALIDATION_LOGIN -> {
                // A masked login from the server becomes the phone mask; without one the raw login
                // is shown.
                val realLogin = response.maskedLogin ?: login
                val data = VerificationScreenData.Login(
                    login = login,
                    phoneMask = realLogin,
                    sid = sid,
                    withTimerInLibverify = false,
                    withTrackSecret = false
                )
                // Falls back to a by-login silent auth source when the presenter has no meta info;
                // hasOAuth below is true only if that meta info exists.
                val authMeta = presenter.authMetaInfo ?: VkAuthMetaInfo(authSource = SilentAuthSource.BY_LOGIN)
                val validateLoginOrEmail = presenter.validatePhoneDelegate.validatePhone(
                    verificationScreenData = data,
                    sessionAuthMetaInfo = authMeta,
                    hasOAuth = presenter.authMetaInfo != null,
                    callback = VkAuthDelegateCallback.emptyCallback
                )
                presenter.disposables.add(validateLoginOrEmail)
            }
            else -> Unit
        }
    }
}
