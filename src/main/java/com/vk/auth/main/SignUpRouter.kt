/*
 * Declares the navigation calls the sign-up flow makes on top of AuthRouter, one method per
 * screen, such as phone entry, profile, password, avatar picking, confirmation and validation. An
 * implementation decides how each screen is shown.
 */
package com.vk.auth.main

import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.entername.EnterProfileFragment
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.screendata.EnterProfileScreenData
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.verification.checkaccess.VkCheckAccessRequiredData
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.core.api.models.SignUpField

interface SignUpRouter : AuthRouter {
    /**
     * Each screen lists the SignUpField values it can collect. AGREEMENT and PHONE collect none,
     * NAME covers name, avatar, gender and birthday, and PASSWORD covers only the password.
     */
    enum class DataScreen(val availableFields: Set<SignUpField>) {
        AGREEMENT(emptySet()),
        PHONE(emptySet()),
        NAME(setOf(SignUpField.NAME, SignUpField.FIRST_LAST_NAME, SignUpField.AVATAR, SignUpField.GENDER, SignUpField.BIRTHDAY)),
        PASSWORD(setOf(SignUpField.PASSWORD))
    }

    /**
     * Every parameter defaults to null, so callers may open the phone screen empty or prefilled
     * with any subset of login, country, phone and meta info.
     */
    fun openEnterPhone(
        login: String? = null,
        country: Country? = null,
        phone: String? = null,
        authMetaInfo: VkAuthMetaInfo? = null
    )

    fun openOnPhoneConfirmation(phone: String, isSkipAllowed: Boolean): Boolean
    fun openEnterProfile(data: EnterProfileScreenData)
    fun openEnterPassword(isSkipAllowed: Boolean)
    fun openAvatarPicker(fragment: EnterProfileFragment, isPassed: Boolean)
    fun openAccountUnavailable(profile: VkAuthProfileInfo, login: String, sid: String)
    fun openAccountMigrationUnavailable()
    fun openExistingProfile(data: VkExistingProfileScreenData)
    fun openSmsConfirmNumber(data: VerificationScreenData)
    fun openLibverifyConfirmNumber(data: LibverifyScreenData)
    fun openValidatePhone(info: VkValidatePhoneRouterInfo)
    fun openAccessValidate(data: VkCheckAccessRequiredData)
    fun openConfirmEmail(email: VerificationScreenData.Email)
}
