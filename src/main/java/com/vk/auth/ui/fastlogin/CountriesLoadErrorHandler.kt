/*
 * Handles a failed country list load: it logs the cause, hides the continue button progress that
 * PhoneSelectedAction started, and shows the error.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

class CountriesLoadErrorHandler(val presenter: VkFastLoginPresenter) : Function1<CommonApiError, Unit> {

    override fun invoke(commonError: CommonApiError) {
        VKCLogger.e(commonError.cause)
        (presenter.view as VkFastLoginView).showContinueButtonProgress(false)
        commonError.show()
    }
}
