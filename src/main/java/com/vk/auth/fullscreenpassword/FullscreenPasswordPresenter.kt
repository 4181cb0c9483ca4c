/*
 * Drives a full-screen password step for a login that is already known. It reads password input,
 * allows continuing only with non-blank text, and signs in with username and password through the
 * base presenter's doAuth. It also offers a phone-verification path: it validates through
 * ValidatePhoneHelper, then routes to passkey, phone or login verification through
 * ValidatePhoneRouter, depending on the response's validation type and whether the login is a
 * phone. The password field and the base presenter's signUpData are shared across these paths, and
 * a successful validation switches the auth source to phone. attachView closes the screen when no
 * data was passed.
 */
package com.vk.auth.fullscreenpassword

import com.google.android.gms.common.internal.zao
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.init.login.ValidatePhoneRouter
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.restore.RestoreReason
import com.vk.auth.utils.isNoAvailableValidateWays
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.errors.CommonApiError

class FullscreenPasswordPresenter(private val screenData: FullscreenPasswordData?) :
    BasePasswordAuthPresenter<FullscreenPasswordContract.View>(),
    FullscreenPasswordContract.Presenter {

    /**
     * Built from the base presenter's context, authModel and signUpRouter, and used only after a
     * successful phone validation to open the next screen.
     */
    private val validatePhoneRouter = ValidatePhoneRouter(context, authModel, signUpRouter)
    /**
     * Starts empty, so the login button stays locked until setPassword receives non-blank text; a
     * value such as "  " keeps it locked.
     */
    private var password = ""

    // Screen entry with ordinal 14
    override val authScreen = SchemeStatSak.EventScreen.values()[14]

    override fun attachView(view: FullscreenPasswordContract.View) {
        super.attachView(view)

        // Without screen data there is no login to show, so the screen closes, though the
        // remaining steps below still run.
        if (screenData != null) {
            view.updateSubtitleLogin(screenData.login, screenData.isLoginPhone)
        } else {
            view.closeScreen()
        }

        if (screenData?.verifyByPhoneAvailable == true) {
            view.showVerifyByPhone()
        }

        // Prefills the field from the sign-up token when one exists.
        if (signUpData.token != null) {
            view.setPassword(signUpData.token.orEmpty())
        }

        this.view?.hideIncorrectLoginError()
        // On a first attach the password is "" here, so the button starts locked.
        this.view?.setLoginButtonLocked(password.isBlank())
    }

    override fun isContinueButtonEnabled(): Boolean = !password.isBlank()

    /**
     * Falls back to an empty username when screen data is null, tags the attempt as a login-based
     * source, and routes incorrect-login failures to this presenter's error display.
     */
    override fun onContinueClick() {
        val authState = VkAuthState.byUsernamePassword(
            username = screenData?.login.orEmpty(),
            password = password,
            passwordConfirmation = signUpData.passwordConfirmation,
            voipIfPossible = true
        )
        doAuth(
            authState = authState,
            observer = BasePasswordPresenterAuthObserver(),
            authMetaInfo = signUpData.initialAuthMetaInfo.copy(authSource = SilentAuthSource.BY_LOGIN),
            incorrectLoginHandler = { showIncorrectLoginError() }
        )
    }

    override fun onForgetPasswordClick() {
        authRouter.openRestore(RestoreReason.ForgetPassword(screenData?.login, signUpData.passwordConfirmation))
    }

    override fun onVerifyByPhoneClicked() {
        // Without screen data it returns before the funnel event, so nothing is tracked.
        val loginData = this.screenData ?: return
        RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.SELECT_AUTH_BY_PHONE)

        val validationInfo = ValidatePhoneHelper.ValidationInfo(
            login = loginData.password,
            phone = loginData.login.takeIf { loginData.isLoginPhone },
            useLibverify = authModel.libverifyInfo.useLibverify,
            canBackLoginless = true,
            isRestoreAvailable = true,
            isPasskeyAvailableByHardware = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware()
        )

        // The subscription is kept in onDetachDisposables so it is disposed when the view
        // detaches, and withProgress(true) shows progress while the request runs.
        onDetachDisposables.add(
            zao.subscribeWithApiErrorHandle(
                ValidatePhoneHelper.validatePhone(
                    validationInfo = validationInfo,
                    validationCallback = ValidatePhoneHelper.ValidationCallback(
                        noAvailableFactorsHandler = NoAvailableFactorsHandler
                    ),
                )
                    .withProgress(true),
                apiErrorHandler,
                { response: VkAuthValidatePhoneResult ->
                    signUpData.authMetaInfo = signUpData.authMetaInfo.copy(authSource = SilentAuthSource.BY_PHONE)

                    // Passkey validation is checked first, so it wins even when the login is a
                    // phone.
                    val validationType = response.validationType
                    when {
                        validationType == VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_PASSKEY -> {
                            validatePhoneRouter.continueWithPasskey(
                                passkeyCheckInfo = PasskeyCheckInfo(
                                    login = loginData.login,
                                    sid = response.sid,
                                    expectedAlternative = if (response.restoreUrl == null) {
                                        PasskeyAlternative.RESTORE
                                    } else {
                                        PasskeyAlternative.PHONE
                                    },
                                    // First entry without a restore url, second entry otherwise
                                    validationType = if (response.restoreUrl == null) {
                                        SchemeStatSak.TypeAuthValidationType.values()[0]
                                    } else {
                                        SchemeStatSak.TypeAuthValidationType.values()[1]
                                    },
                                    isLoginPhone = loginData.isLoginPhone
                                )
                            )
                        }
                        // A phone login opens phone-code validation, and any other login opens
                        // login verification.
                        loginData.isLoginPhone -> validatePhoneRouter.openValidatePhone(loginData.login, response, false)
                        else -> validatePhoneRouter.openVerifyLogin(loginData.login, response)
                    }
                },
                { error: CommonApiError ->
                    error.show(ValidatePhoneErrorAction(this, error.cause))
                },
                null
            )
        )
    }

    /**
     * Each edit clears a shown incorrect-login error and relocks the button whenever the new text
     * is blank.
     */
    override fun setPassword(value: String) {
        password = value
        view?.hideIncorrectLoginError()
        view?.setLoginButtonLocked(password.isBlank())
    }

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError()
    }

    /**
     * Reports to the funnel only API execution errors that are flagged as having no validation
     * ways left; every other error is ignored here.
     */
    private object NoAvailableFactorsHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            if (error is VKApiExecutionException && error.isNoAvailableValidateWays) {
                RegistrationFunnel.onNoAvailableFactors()
            }
        }
    }
}
