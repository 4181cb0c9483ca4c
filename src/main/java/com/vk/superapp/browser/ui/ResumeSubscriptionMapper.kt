/*
 * Maps an optional integer to a request that resumes the app's subscription, using the fixed
 * resume source, and wraps each response in a SubscriptionOrder.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import io.reactivex.rxjava3.core.Observable
import superapp.SuperappBridgeRegistry

class ResumeSubscriptionMapper(private val application: WebApiApplication, private val resumeSource: Int) :
    Function1<Int?, Observable<SubscriptionOrder>> {
    /**
     * A null integer is passed to ordersResumeSubscription as null.
     */
    override fun invoke(integer: Int?): Observable<SubscriptionOrder> = SuperappBridgeRegistry.getSuperappApi().app
        .ordersResumeSubscription(application.appId, resumeSource, integer)
        .map(::SubscriptionOrder)
}
