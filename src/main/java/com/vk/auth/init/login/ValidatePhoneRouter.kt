/*
 * Builds the screen data for the phone-code step and passes it to ValidatePhoneHelper for
 * navigation. openValidatePhone turns one phone and one validation result into two matching
 * descriptions, one for libverify and one for the generic verification screen. Both carry the same
 * sid and the same change-phone and change-login flags, and both are then bundled with by-phone
 * auth meta info.
 */
package com.vk.auth.init.login

import android.content.Context
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.main.AuthModel
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

internal class ValidatePhoneRouter(
    val context: Context,
    val signUpModel: AuthModel,
    val signUpRouter: SignUpRouter?
) {

    fun openValidatePhone(phone: String, result: VkAuthValidatePhoneResult, silentAuth: Boolean) {
        // silentAuth sets isSignUp here and authSilent below, so both screen descriptions share
        // the same mode.
        val libverifyScreenData = LibverifyScreenData.fromApiResponse(context, phone, result, isChangePhonePermitted = true, showChangeLogin = true, isSignUp = silentAuth)
        val verificationScreenData = VerificationScreenData.Phone(
            phone,
            VkPhoneFormatUtils.formatPhone(context, phone, null, false, VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC),
            result.sid,
            false,
            result,
            isChangePhonePermitted = true,
            showChangeLogin = true,
            authSilent = silentAuth
        )

        val validatePhoneRouterInfo = VkValidatePhoneRouterInfo(
            killPreviousAuth = false,
            verificationScreenData = verificationScreenData,
            sid = result.sid,
            libverifyScreenData = libverifyScreenData,
            authMetaInfo = VkAuthMetaInfo(authSource = SilentAuthSource.BY_PHONE)
        )

        // A null signUpRouter is passed through unchanged.
        ValidatePhoneHelper.routing(signUpRouter, info = validatePhoneRouterInfo)
    }
}
