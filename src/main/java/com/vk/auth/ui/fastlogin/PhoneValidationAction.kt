/*
 * Consumes the loaded country list after a phone was selected. It splits the raw phone into a
 * country and a local number, stores an EnterLogin state built from them, and notifies the
 * presenter. Validation starts only when a country was recognized and the local part is not empty,
 * and its subscription is added to the presenter's disposables.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthPhone
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.isNotEmpty

/**
 * Handles the loaded country list: puts the selected phone into the login state and,
 * when the phone could be recognized, starts its validation.
 */
class PhoneValidationAction(
    val presenter: VkFastLoginPresenter,
    val rawPhone: String
) : Function1<List<Country>, Unit> {

    override fun invoke(countries: List<Country>) {
        val vkFastLoginView = presenter.view as VkFastLoginView
        vkFastLoginView.showContinueButtonProgress(false)
        // extractPhone returns a pair: the matched country, which may be null, and the number
        // without its code.
        val extractedPhone = VkPhoneFormatUtils.extractPhone(rawPhone, countries)
        val extractedCountry = extractedPhone.first
        val phoneWithoutCode = extractedPhone.second
        // Without a recognized country fall back to the entered, the selected and then the predicted one
        val country = extractedCountry
            ?: (presenter.currentState as? VkFastLoginState.EnterLogin)?.phone?.country
            ?: presenter.selectedCountry
            ?: presenter.predictedCountry
        val phone = VkAuthPhone(country, phoneWithoutCode)
        presenter.currentState = VkFastLoginState.EnterLogin(phone, true)
        presenter.onStateChanged()
        // For example, an unrecognized prefix leaves extractedCountry null, so the state shows a
        // fallback country but no validation request is sent.
        if (extractedCountry != null && phoneWithoutCode.isNotEmpty()) {
            val phoneWithCode = VkAuthPhone.getPhoneWithCode(phone.country, phone.phoneWithoutCode)
            val formattedPhone = VkPhoneFormatUtils.formatPhone(presenter.context, rawPhone)
            var userName = presenter.userName
            if (userName == null) {
                userName = ""
            }
            val phone2 = VerificationScreenData.Phone(phoneWithCode, formattedPhone, userName)
            // Without presenter meta info a BY_LOGIN source is used, and the third argument tells
            // the delegate whether the meta info came from the presenter.
            val authMetaInfo = presenter.authMetaInfo
                ?: VkAuthMetaInfo(authSource = SilentAuthSource.BY_LOGIN)
            val observer = presenter.validatePhoneDelegate.validatePhone(
                phone2,
                authMetaInfo,
                presenter.authMetaInfo != null,
                VkAuthDelegateCallback.defaultCallback
            )
            presenter.disposables.add(observer)
        }
    }
}
