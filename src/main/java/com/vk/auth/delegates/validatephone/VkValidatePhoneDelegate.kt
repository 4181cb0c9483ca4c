/*
 * Starts phone validation for a verification screen and, once it succeeds, hands control to the
 * router so authorization can continue after phone confirmation. The request's progress is shown
 * and hidden through the view, and the response is written back into the caller's
 * VerificationScreenData before the router info is built from it. A single-use auth callback
 * registered with AuthLib relays the later auth outcome to the delegate callback. Failures are
 * logged, shown on the view and reported through callback.onError.
 */
package com.vk.auth.delegates.validatephone

import com.google.android.gms.common.internal.zao
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.AuthAfterPhoneConfirmation
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.internal.observers.LambdaObserver

internal class VkValidatePhoneDelegate internal constructor(
    private val view: VkValidatePhoneContract.View,
    private val router: AuthAfterPhoneConfirmation
) {

    /**
     * Lazy, so the error view delegate is only created on the first validation and then reused by
     * every later call.
     */
    private val commonApiErrorHandler: CommonApiErrorHandler by lazy {
        CommonApiErrorHandlerFactory.fromDelegate(view.createCommonApiErrorViewDelegate())
    }

    fun validatePhone(
        verificationScreenData: VerificationScreenData,
        authMetaInfo: VkAuthMetaInfo?,
        disableEnterPhone: Boolean,
        callback: VkAuthDelegateCallback
    ): LambdaObserver<*> {
        // Auto-finish and fast phone adding are always requested, while passkey support depends
        // only on the hardware check.
        val validationInfo = ValidatePhoneHelper.ValidationInfo(
            sid = verificationScreenData.sid,
            phoneMask = verificationScreenData.phoneForValidation,
            autoFinishAuth = true,
            addPhoneFastAvailable = true,
            supportsPasskey = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware()
        )
        val validationCallback = ValidatePhoneHelper.ValidationCallback(
            showProgressCallback = {
                view.showProgress(true)
            },
            hideProgressCallback = {
                view.showProgress(false)
            }
        )
        // The returned observer lets the caller dispose of the running validation.
        return zao.subscribeWithApiErrorHandle(
            ValidatePhoneHelper.validatePhone(validationInfo, validationCallback),
            commonApiErrorHandler,
            {
                // The caller's screen data is mutated: the response sid replaces the one sent, and
                // the router info below reads it back from here.
                verificationScreenData.sid = it.sid
                verificationScreenData.validatePhoneResult = it
                // isServiceApp takes the disableEnterPhone flag, and libverify data is only built
                // when a phone for validation is present, otherwise it is null.
                val validatePhoneRouterInfo = VkValidatePhoneRouterInfo(
                    isServiceApp = disableEnterPhone,
                    verificationScreenData = verificationScreenData,
                    sid = verificationScreenData.sid,
                    libverifyScreenData = verificationScreenData.phoneForValidation?.let { phone ->
                        ValidatePhoneHelper.getLibverifyData(VkClientAuthLib.appContext, phone, it)
                    },
                    authMetaInfo = authMetaInfo
                )
                // Registered before the router is called, so the listener is already in place when
                // the next step starts.
                AuthLib.addAuthCallback(object : VkClientAuthCallback {
                    override fun onAuth(authResult: AuthResult) {
                        // Each handler unregisters the listener first, so it does not stay
                        // registered after the first outcome.
                        AuthLib.removeAuthCallback(this)
                        callback.onSuccess(authResult)
                    }

                    override fun onValidatePhoneError() {
                        AuthLib.removeAuthCallback(this)
                        // This path has no exception to pass on, so null is sent as the error.
                        callback.onError(throwable = null)
                    }
                })
                router.openAuthAfterPhoneConfirmation(validatePhoneRouterInfo)
            },
            {
                VKCLogger.e("[VkValidatePhoneDelegate] phone validation failed")
                val errorUIInfo =
                    VkAuthErrorsUtils.getDetailedError(VkClientAuthLib.appContext, it.cause, false)
                // API error code 1000 is shown as an incorrect phone number
                if (it.cause is VKApiExecutionException && (it.cause as VKApiExecutionException).code == 1000) {
                    // The view is only touched through show, which receives the UI action instead
                    // of being called directly.
                    it.show { view.showIncorrectPhoneError(errorUIInfo) }
                } else {
                    it.show {
                        view.showError(errorUIInfo)
                    }
                }
                // Reached in both branches, so the delegate callback learns of every failure
                // however it was displayed.
                callback.onError(it.cause)
            },
            DefaultInputApiErrorViewDelegate(
                inputErrorCallback = {
                    view.showIncorrectPhoneError(it)
                }
            )
        )
    }

}
