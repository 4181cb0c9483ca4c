/*
 * Wraps cancelling one user subscription as a function from Unit to an Observable, so a caller can
 * start the cancel request for an app and subscription id fixed at construction.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription
import io.reactivex.rxjava3.core.Observable
import superapp.SuperappBridgeRegistry

internal class CancelSubscriptionAction(
    private val application: WebApiApplication,
    private val subscriptionId: Int
) : (Unit) -> Observable<*> {

    override fun invoke(unit: Unit): Observable<*> {
        // Requires the app API bridge to be set up
        SuperappBridgeRegistry.getSuperappApi().app
        // The Unit argument is not used; both ids come from the constructor, and
        // toUiObservable(null) turns the request into the returned Observable.
        return OrdersCancelUserSubscription(application.id.toInt(), subscriptionId).toUiObservable(null)
    }
}
