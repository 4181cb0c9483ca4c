/*
 * Passes an Observable of AuthByOption values unchanged to the exchange-token delegate's runAuth.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import io.reactivex.rxjava3.core.Observable

internal class RunAuthFunction(private val delegate: JsAuthByExchangeDelegate) : Function1<Observable<AuthBottomOptionsContract.AuthByOption>, Unit> {
    override fun invoke(observable: Observable<AuthBottomOptionsContract.AuthByOption>) = delegate.runAuth(observable)
}
