/*
 * Lets a CommonApiError be passed as a plain function that calls its show().
 */
package com.vk.auth.passkey

import com.vk.superapp.core.errors.CommonApiError

internal object ApiErrorShower : (CommonApiError) -> Unit {
    override fun invoke(commonError: CommonApiError) = commonError.show()
}
