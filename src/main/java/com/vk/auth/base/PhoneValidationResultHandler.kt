package com.vk.auth.base

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

internal class PhoneValidationResultHandler<V : AuthView>(
    private val presenter: BaseAuthPresenter<V>
) : (VkAuthValidatePhoneResult) -> Unit {
    /**
     * Accepts any result and returns without side effects.
     */
    override fun invoke(result: VkAuthValidatePhoneResult) {
        // Nothing to do with the result here
    }
}
