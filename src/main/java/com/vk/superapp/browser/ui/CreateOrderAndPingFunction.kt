/*
 * Creates an order for the application's item through the superapp API, passing the optional Int
 * given to invoke as the third argument.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.requests.app.AppsCreateOrder
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import superapp.SuperappBridgeRegistry

class CreateOrderAndPingFunction(
    private val application: WebApiApplication,
    private val info: JsShowOrderBoxDelegate.OrderInfo
): (Int?) -> Any {
    override fun invoke(it: Int?) = SuperappBridgeRegistry.getSuperappApi()
        .app
        .run {
            // ObservableMap runs WebOrderPingListener on each item the request emits, and
            // PingWebOrderFactory wraps each one in a PingWebOrder.
            ObservableMap(
                AppsCreateOrder(application.appId, info.item, it).toUiObservable(null),
                WebOrderPingListener(PingWebOrderFactory)
            )
        }
}
