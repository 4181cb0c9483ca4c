package com.vk.auth.ui.fastlogin

import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

/**
 * Logs an API error, turns country selection back on and shows the error.
 */
class CommonErrorAction(val presenter: VkFastLoginPresenter) : Function1<CommonApiError, Unit> {

    override fun invoke(commonError: CommonApiError) {
        VKCLogger.e("[FastLoginPresenter]", commonError.cause)
        // Country selection is turned back on before the error is shown, so the user can change it
        // again.
        presenter.view.setChooseCountryEnable(true)
        commonError.show()
    }
}
