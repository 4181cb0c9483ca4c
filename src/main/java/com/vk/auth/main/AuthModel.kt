package com.vk.auth.main

import android.net.Uri
import com.vk.auth.api.models.AuthResult
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import io.reactivex.rxjava3.core.Observable
import java.util.regex.Pattern

/**
 * What the sign-up and login screens ask of the host app: limits, links, countries and what to do
 * after a successful auth. DefaultAuthModel and VkClientAuthModel implement it.
 */
interface AuthModel {

    val libverifyInfo: VkClientLibverifyInfo

    val checkCodePattern: Pattern

    val reserveCodePattern: Pattern

    val phoneMinLength: Int

    val passwordMinLength: Int

    val customTermsLinks: () -> List<TermsLink>

    fun afterSuccessAuth(authResult: AuthResult): Observable<VkAuthExchangeLoginData>

    fun getScopeForAuth()

    fun getSignUpProfileType()

    fun isNeedCookiesForService()

    fun getTermsLink(countryIsoCode: String): String

    fun getPrivacyLink(countryIsoCode: String): String

    fun getEmailAdsAcceptance(): EmailAdsAcceptance

    fun uploadAvatar(authResult: AuthResult, avatarFileUri: Uri)

    fun loadCountries(): Observable<*>

    fun predictCountry(): Country?

    /**
     * The user's answer to receiving ads by email; stored by name, UNKNOWN when never asked.
     */
    enum class EmailAdsAcceptance {
        ACCEPTED,
        NOT_ACCEPTED,
        UNKNOWN
    }
}
