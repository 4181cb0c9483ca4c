/*
 * Creates a subscription order for an app and item fixed at construction, then turns each request
 * result into a SubscriptionOrder through SubscriptionOrderFactory.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.requests.app.OrdersCreateSubscription
import io.reactivex.rxjava3.core.Observable
import superapp.SuperappBridgeRegistry

internal class CreateSubscriptionAction(
    private val application: WebApiApplication,
    private val itemId: String
) : (Int?) -> Observable<SubscriptionOrder?> {

    /**
     * testMode goes to the request unchanged, and null is accepted.
     */
    override fun invoke(testMode: Int?): Observable<SubscriptionOrder?> {
        // Requires the app API bridge to be set up
        SuperappBridgeRegistry.getSuperappApi().app
        // The map step applies SubscriptionOrderFactory, which calls the SubscriptionOrder
        // constructor on each emitted result.
        return OrdersCreateSubscription(application.id, itemId, testMode)
            .toUiObservable(null)
            .map { SubscriptionOrderFactory(it) }
    }
}
