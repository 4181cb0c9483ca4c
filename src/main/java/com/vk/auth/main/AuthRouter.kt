/*
 * Declares each navigation target of the auth flow. Every method opens one screen and passes it
 * the state it needs, such as session ids, logins, code states or verification data. An
 * implementation also supplies the FragmentActivity that navigation happens in.
 */
package com.vk.auth.main

import androidx.fragment.app.FragmentActivity
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.MultiAccountData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signupagreement.SignUpAgreementInfo
import com.vk.auth.utils.VkPassportPage
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.auth.validation.internal.PhoneValidationContract.ValidationDialogMetaInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.BanInfo

interface AuthRouter {
    fun activity(): FragmentActivity
    /**
     * isLoginEmail defaults to the opposite of isLoginPhone, so openEnterLogin(true) means phone
     * only and openEnterLogin(false) means email only. hideSocial defaults to false.
     */
    fun openEnterLogin(isLoginPhone: Boolean, isLoginEmail: Boolean = !isLoginPhone, hideSocial: Boolean = false)
    /**
     * With no argument, the login starts as an empty string.
     */
    fun openEnterLoginPassword(login: String = "")

    fun openLoginConfirmation(userId: Int)

    fun openEnterEmail(data: VkEmailRequiredData)
    fun openUrlCheck(authState: VkAuthState, url: String)
    fun openPassport(sid: String, credentials: VkAuthCredentials?)
    fun openExchangeLogin()
    fun openExchangeLogin2(data: MultiAccountData)
    fun openRestore(reason: RestoreReason)
    fun openPhoneValidationOffer(info: ValidationDialogMetaInfo)
    fun openPhoneValidationSuccess(event: PhoneValidationPendingEvent)
    fun openSignUpAgreement(info: SignUpAgreementInfo)
    fun openSupport(reason: SupportReason.AlreadyUsedPhone)
    /**
     * Takes the session id, login and phone, along with the current code state, the isCallReset
     * and rememberMe flags.
     */
    fun openServiceValidationOTPConfirm(sid: String, login: String, phone: String, isCallReset: Boolean, codeState: CodeState, rememberMe: Boolean)
    fun openServiceValidationEnterPhone(sid: String, isCallReset: Boolean)
    fun openPasswordMethodSelectorCheck(data: FullscreenPasswordData)
    fun openFullscreenPassword(data: FullscreenPasswordData, isEmail: Boolean)
    fun openPassportPage(sid: String, credentials: VkAuthCredentials?, page: VkPassportPage)
    fun openOTPMethodSelectorCheck(data: VerificationScreenData, authState: VerificationMethodState)
    fun openEnterPhone(authState: VkAuthState, login: String)
    /**
     * Takes the code state and auth state plus the session id, next value, login and canSkip flag
     * for the code check screen.
     */
    fun openBaseCheck(
        codeState: CodeState,
        authState: VkAuthState,
        sid: String,
        next: String,
        login: String,
        canSkip: Boolean
    )
    fun openLibVerifyCheck(data: LibverifyScreenData.Auth)
    fun openLibVerifyMethodSelectorCheck(data: LibverifyScreenData.MethodSelectorAuth)

    /**
     * The access token may be null, but the phone must always be given.
     */
    fun openOAuthPhoneConfirmation(accessToken: String?, phone: String)
    fun openPasskeyCheck(verificationScreenData: PasskeyCheckInfo)
    fun openBanScreen(banInfo: BanInfo)
}
