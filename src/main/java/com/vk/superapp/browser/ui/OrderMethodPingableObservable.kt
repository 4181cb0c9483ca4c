/*
 * One polling step for ping: under the shared lock it counts the attempt and requests an order by
 * the last order id, which is null at first, then stores the first emitted order.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class OrderMethodPingableObservable<T : Order>(
    private val observableFactory: (orderId: Int?) -> Observable<T>
) : OrderMethodPingable<T>() {

    override fun nextPing(): Single<Pingable<T>> {
        val onceObservable = synchronized(lock) {
            val orderId = currentOrder?.orderId
            attemptCount += 1
            observableFactory(orderId)
        }
        // elementAtOrError(0) makes an empty observable fail instead of completing silently.
        return onceObservable.elementAtOrError(0).doAfterSuccess { order ->
            synchronized(lock) {
                currentOrder = order
            }
        }.map { this }
    }
}
