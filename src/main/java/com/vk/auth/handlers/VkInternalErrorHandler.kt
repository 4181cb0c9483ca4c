/*
 * Turns recognised AuthException subtypes into follow-up screens. For most of them it registers an
 * AuthLib callback and then opens the matching screen through the extra-validation router. Each of
 * these callbacks removes itself on its success or failure notification and forwards to onSuccess
 * or onError. The caller therefore learns the outcome later, while the Boolean result only says
 * whether a flow was started. Phone validation is the exception to this pattern: it hands callback
 * registration to PhoneValidationRequiredHandler and routes to either an offer dialog or the phone
 * validation manager.
 */
package com.vk.auth.handlers

import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.signupagreement.SignUpAgreementInfo
import com.vk.auth.validation.VkBanRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.auth.validation.internal.PhoneValidationContract.ValidationDialogMetaInfo
import com.vk.superapp.api.exceptions.AuthException
import io.reactivex.rxjava3.core.Observable

internal class VkInternalErrorHandler(
    val activity: FragmentActivity,
    private val authAction: (Observable<AuthResult>) -> Unit
) {
    /**
     * Built once per handler from the configured factory for this activity. Every branch except
     * the non-ConfirmPhone phone case opens its screen through it.
     */
    private val extraValidationRouter: VkExtraValidationRouter =
        AuthLibBridge.config.extraValidationRouterFactory(activity)
    /**
     * Receives the constructor's authAction, while each call to handleInternalError supplies its
     * own customAuthAction and onError.
     */
    private val phoneValidationRequiredHandler = PhoneValidationRequiredHandler(activity, authAction)

    /**
     * Returns true when the error type is recognised and a follow-up flow has been started, and
     * false otherwise so the caller can handle the error itself. In the non-phone branches,
     * onSuccess and onError run later from AuthLib callbacks rather than during this call, and the
     * phone branch never uses onSuccess.
     */
    fun handleInternalError(
        error: Throwable,
        authMetaInfo: VkAuthMetaInfo,
        onSuccess: (authResult: AuthResult) -> Unit,
        onError: () -> Unit,
        customAuthAction: (authObservable: Observable<AuthResult>) -> Unit
    ): Boolean {
        when (error) {
            is AuthException.PhoneValidationRequiredException -> {
                // Registers the auth callback for the phone validation flow
                phoneValidationRequiredHandler.onPhoneValidationRequired(
                    error,
                    authMetaInfo,
                    customAuthAction,
                    onError
                )
                val info = VkValidatePhoneInfo.fromAuthException(error)
                // ConfirmPhone info is copied into a ValidationDialogMetaInfo for the offer
                // dialog, and any other info kind goes to the phone validation manager.
                if (info is VkValidatePhoneInfo.ConfirmPhone) {
                    extraValidationRouter.openPhoneValidationOffer(
                        ValidationDialogMetaInfo(
                            info.codeLength,
                            info.phoneMask,
                            info.sid,
                            info.login,
                            info.isAuth
                        )
                    )
                } else {
                    AuthLibBridge.phoneValidationManager.verifyUserPhone(activity, info, true)
                }
            }
            is AuthException.NeedSignUpException -> {
                // Packs the exception's fields, sid and incomplete user info, together with the
                // meta info, for the additional sign-up screen.
                val data = VkAdditionalSignUpData(
                    fields = error.fields,
                    sid = error.sid,
                    userInfo = error.incompleteFieldsModel,
                    authMetaInfo = authMetaInfo,
                    isNeedPassword = error.isLoginRequired,
                    signUpAgreementInfo = SignUpAgreementInfo(
                        isShowEmblem = error.isPasswordRequired,
                        isShowAbout = error.isCodeRequired
                    )
                )
                // Registered before openAdditionSignUp so that the screen's result can reach it.
                // The object unregisters itself on onAuth or onAdditionalSignUpError, so it does
                // not stay attached once the flow ends.
                AuthLib.addAuthCallback(
                    object : AuthCallback {
                        override fun onAdditionalSignUpError() {
                            AuthLib.removeAuthCallback(this)
                            onError()
                        }

                        override fun onAuth(authResult: AuthResult) {
                            AuthLib.removeAuthCallback(this)
                            onSuccess(authResult)
                        }
                    }
                )
                extraValidationRouter.openAdditionSignUp(data)
            }
            is AuthException.DeactivatedUserException -> {
                // Carries the access token and credentials from the exception to the passport
                // screen, and the last constructor argument is left null.
                val info = VkPassportRouterInfo(
                    accessToken = error.accessToken,
                    userPassport = error.credentials,
                    authMetaInfo = authMetaInfo,
                    null
                )
                // Uses the same self-removing callback, with onRestoreDeactivatedUserError as the
                // failure signal.
                AuthLib.addAuthCallback(
                    object : AuthCallback {
                        override fun onRestoreDeactivatedUserError() {
                            AuthLib.removeAuthCallback(this)
                            onError()
                        }

                        override fun onAuth(authResult: AuthResult) {
                            AuthLib.removeAuthCallback(this)
                            onSuccess(authResult)
                        }
                    }
                )
                extraValidationRouter.openPassport(info)
            }
            is AuthException.BannedUserException -> {
                // Wraps the exception's ban info with the meta info for the banned-user page.
                val info = VkBanRouterInfo(error.banInfo, authMetaInfo)
                // Uses the same self-removing callback, where failure arrives through
                // onRestoreBannedUserError.
                AuthLib.addAuthCallback(
                    object : AuthCallback {
                        override fun onRestoreBannedUserError() {
                            AuthLib.removeAuthCallback(this)
                            onError()
                        }

                        override fun onAuth(authResult: AuthResult) {
                            AuthLib.removeAuthCallback(this)
                            onSuccess(authResult)
                        }
                    }
                )
                extraValidationRouter.openBannedUserPage(info)
            }
            is AuthException.EmailSignUpRequiredException -> {
                // Combines the exception with the sign-up model's email-ads acceptance, read at
                // the moment this branch runs.
                val data = VkEmailRequiredData.fromException(
                    error,
                    AuthLibBridge.signUpModel.getEmailAdsAcceptance(),
                    authMetaInfo
                )
                // Uses the same self-removing callback, where failure arrives through
                // onEmailSignUpError.
                AuthLib.addAuthCallback(object : AuthCallback {
                    override fun onEmailSignUpError() {
                        AuthLib.removeAuthCallback(this)
                        onError()
                    }

                    override fun onAuth(authResult: AuthResult) {
                        AuthLib.removeAuthCallback(this)
                        onSuccess(authResult)
                    }
                })
                extraValidationRouter.openEnterEmail(data)
            }
            else -> return false
        }
        // Only the five handled branches reach this line, because the else branch has already
        // returned false.
        return true
    }
}
