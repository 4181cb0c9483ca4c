/*
 * Forwards an auth success callback's AuthResult unchanged to the exchange-token delegate's
 * onSuccess.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.auth.api.models.AuthResult

internal class OnAuthSuccessFunction(private val delegate: JsAuthByExchangeDelegate) : Function1<AuthResult, Unit> {

    override fun invoke(authResult: AuthResult) = delegate.onSuccess(authResult)

}
