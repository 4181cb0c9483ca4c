/*
 * Turns a phone-validation request into an Observable and sends the sign-up or auth router to the
 * next confirmation screen. validatePhone builds an AuthValidatePhone request from a
 * ValidationInfo. It records the returned sid in RegistrationFunnelsTracker, passes the stream
 * through checkSubCode and runs the ValidationCallback hooks. The routing overloads take whichever
 * screen payload the caller has and open the matching screen. The small nested classes carry the
 * inputs for those routes.
 */
package com.vk.auth

import android.content.Context
import android.util.Log
import com.google.android.gms.measurement.internal.zzae
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthRouter
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.states.CodeState
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.internal.requests.auth.AuthValidatePhone
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import superapp.SuperappBridgeRegistry

object ValidatePhoneHelper {

    /**
     * Builds libverify screen data with all three flags false. It returns null when
     * LibverifyScreenData.fromApiResponse produces none, so callers must handle that case.
     */
    fun getLibverifyData(
        appContext: Context,
        phone: String,
        response: VkAuthValidatePhoneResult
    ): LibverifyScreenData? {
        return LibverifyScreenData.fromApiResponse(appContext, phone, response, false, false, false)
    }

    /**
     * Sign-up route after a phone is entered. The libverify confirmation opens when the response
     * yields libverify data; otherwise the SMS confirmation opens.
     */
    fun routing(
        strategy: SignUpStrategy,
        data: OnPhoneEnteredInternalData
    ) {
        val phone = data.phone
        val validatePhoneResult = data.validatePhoneResult
        val country = data.country

        // Stores country and phone in the shared sign-up holder before routing, so later sign-up
        // screens can read them back.
        strategy.signUpDataHolder.country = country
        strategy.signUpDataHolder.phone = phone

        // isAvatarChanged is passed here as the fifth argument and also becomes skipDeviceCheck on
        // the SMS path, so both branches carry the same flag.
        val libverifyScreenData = LibverifyScreenData.fromApiResponse(
            strategy.context,
            phone,
            validatePhoneResult,
            false,
            strategy.signUpDataHolder.isAvatarChanged,
            false
        )
        if (libverifyScreenData != null) {
            strategy.signUpRouter.openLibverifyConfirmNumber(
                libverifyScreenData
            )
        } else {
            // The SMS fallback masks the phone with VkPhoneFormatUtils and reuses the sid from the
            // same validation result.
            strategy.signUpRouter.openSmsConfirmNumber(
                VerificationScreenData.Phone(
                    phone = phone,
                    phoneMasked = VkPhoneFormatUtils.formatPhone(strategy.context, phone),
                    sid = validatePhoneResult.sid,
                    validatePhoneResult = validatePhoneResult,
                    skipDeviceCheck = strategy.signUpDataHolder.isAvatarChanged
                )
            )
        }
    }

    /**
     * The when picks the first non-null payload in parameter order. For example, if both
     * libverifyData and verificationData are given, only the libverify screen opens.
     */
    fun routing(
        router: SignUpRouter,
        libverifyData: LibverifyScreenData? = null,
        verificationData: VerificationScreenData? = null,
        validatePhoneRouterInfo: VkValidatePhoneRouterInfo? = null
    ) {
        when {
            libverifyData != null -> {
                router.openLibverifyConfirmNumber(libverifyData)
            }

            verificationData != null -> {
                router.openSmsConfirmNumber(verificationData)
            }

            validatePhoneRouterInfo != null -> {
                router.openValidatePhone(validatePhoneRouterInfo)
            }

            else -> {
                // With no payload, nothing opens; an error is only logged under this object's
                // simple name.
                Log.e(
                    ValidatePhoneHelper::class.simpleName,
                    "payload is null"
                )
            }
        }
    }

    /**
     * The stream emits the validation result. The callback defaults to no-op hooks, so callers can
     * subscribe without supplying one.
     */
    fun validatePhone(
        info: ValidationInfo,
        callback: ValidationCallback = ValidationCallback()
    ): Observable<VkAuthValidatePhoneResult> {
        SuperappBridgeRegistry.getSuperappApi()
        val request = AuthValidatePhone(
            info.sid,
            info.phone,
            info.voice,
            info.libverifySupport,
            info.forceRemoveAccessToken,
            info.disablePartial,
            info.allowPush,
            info.allowEmail,
            info.allowPasskey
        )
        // The sid is recorded in the funnel tracker before checkSubCode runs.
        // onValidatePhoneSuccess therefore sees only items that checkSubCode passes on, while
        // errors, subscription and termination go to the other hooks.
        return zzae.toUiObservable(request, SuperappApiCore.apiManager)
            .doOnNext { RegistrationFunnelsTracker.validatePhoneSid = it.sid }
            .checkSubCode()
            .doOnNext(callback.onValidatePhoneSuccess)
            .doOnError(callback.onValidatePhoneError)
            .doOnSubscribe(callback.onSubscribe)
            .doFinally(callback.doFinally)
    }

    /**
     * Auth-side route with fixed priority: passkey check, then base check, then libverify check,
     * then service OTP confirmation. Only the first non-null payload is used.
     */
    fun routing(
        router: AuthRouter,
        passkeyInfo: PasskeyCheckInfo? = null,
        openBaseCheckData: OpenBaseCheckData? = null,
        libverifyData: LibverifyScreenData.Auth? = null,
        serviceValidationOTPConfirmData: ServiceValidationOTPConfirmData? = null
    ) {
        when {
            passkeyInfo != null -> {
                router.openPasskeyCheck(passkeyInfo)
            }

            openBaseCheckData != null -> {
                router.openBaseCheck(
                    data = openBaseCheckData.codeState,
                    authState = openBaseCheckData.authState,
                    maskedPhone = openBaseCheckData.phoneMask,
                    validationSid = openBaseCheckData.validationSid,
                    serviceName = "",
                    skipDeviceCheck = openBaseCheckData.skipDeviceCheck
                )
            }

            libverifyData != null -> {
                router.openLibVerifyCheck(libverifyData)
            }

            serviceValidationOTPConfirmData != null -> {
                // allowVoice is passed as isPasswordAvailable and the class's voice field as
                // isServiceTyping.
                router.openServiceValidationOTPConfirm(
                    token = serviceValidationOTPConfirmData.token,
                    maskedPhone = serviceValidationOTPConfirmData.maskedPhone,
                    sid = serviceValidationOTPConfirmData.sid,
                    isPasswordAvailable = serviceValidationOTPConfirmData.allowVoice,
                    codeState = serviceValidationOTPConfirmData.codeState,
                    isServiceTyping = serviceValidationOTPConfirmData.voice
                )
            }

            else -> {
                Log.e(
                    ValidatePhoneHelper::class.simpleName,
                    "payload is null"
                )
            }
        }
    }

    /**
     * Holds the side-effect hooks that validatePhone attaches to the stream. Each hook defaults to
     * an empty lambda, so callers override only the ones they need.
     */
    class ValidationCallback(
        val onValidatePhoneSuccess: (VkAuthValidatePhoneResult) -> Unit = {},
        val onValidatePhoneError: (Throwable) -> Unit = {},
        val onSubscribe: (Disposable) -> Unit = {},
        val doFinally: () -> Unit = {},
    )

    /**
     * libverifySupport is derived from phone when not given. A null or blank phone gives false
     * whatever the libverify setting is, and a non-blank phone gives the value of
     * signUpModel.libverifyInfo.useLibverify.
     */
    data class ValidationInfo(
        val sid: String?,
        val phone: String? = null,
        val libverifySupport: Boolean = !phone.isNullOrBlank() && AuthLibBridge.signUpModel.libverifyInfo.useLibverify,
        val allowPush: Boolean = false,
        val allowEmail: Boolean = false,
        val voice: Boolean = false,
        val forceRemoveAccessToken: Boolean = true,
        val disablePartial: Boolean = false,
        val allowPasskey: Boolean = false
    )

    /**
     * Fields map one-to-one onto the router's openBaseCheck arguments; phoneMask becomes
     * maskedPhone.
     */
    class OpenBaseCheckData(
        val codeState: CodeState?,
        val authState: VkAuthState,
        val phoneMask: String,
        val validationSid: String,
        deviceName: String,
        val skipDeviceCheck: Boolean
    )

    /**
     * The entered phone, its chosen country and the server's validation result, consumed by the
     * strategy-based routing overload.
     */
    class OnPhoneEnteredInternalData(
        val country: Country?,
        val phone: String,
        val validatePhoneResult: VkAuthValidatePhoneResult
    )

    class ServiceValidationOTPConfirmData(
        val token: String?,
        val maskedPhone: String,
        val sid: String,
        val allowVoice: Boolean,
        val codeState: CodeState?,
    ) {
        // voice is not a constructor parameter, so every instance has false here.
        val voice: Boolean = false
    }
}
