/*
 * Shows progress on the continue button, then loads the country list through
 * zao.subscribeWithApiErrorHandle with the presenter's API error handler. Success goes to
 * PhoneValidationAction and failure to CountriesLoadErrorHandler, and both hide that progress
 * again. The subscription is kept in the presenter's disposables.
 */
package com.vk.auth.ui.fastlogin

import com.google.android.gms.common.internal.zao
import com.vk.auth.main.VkClientAuthLib
import com.vk.superapp.core.utils.VKCLogger

/**
 * Loads the country list for the selected phone and hands it over to [PhoneValidationAction].
 */
class PhoneSelectedAction(val presenter: VkFastLoginPresenter) : Function1<String, Unit> {

    override fun invoke(rawPhone: String) {
        VKCLogger.d("[FastLoginPresenter] onPhoneSelected")
        (presenter.view as VkFastLoginView).showContinueButtonProgress(true)
        val observer = zao.subscribeWithApiErrorHandle(
            VkClientAuthLib.authModel.loadCountries(),
            presenter.apiErrorHandler.value,
            PhoneValidationAction(presenter, rawPhone),
            CountriesLoadErrorHandler(presenter),
            null
        )
        presenter.disposables.add(observer)
    }
}
