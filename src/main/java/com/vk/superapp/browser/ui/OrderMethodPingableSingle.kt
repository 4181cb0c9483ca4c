/*
 * One polling step for ping: under the lock it counts the attempt and requests by the previous
 * order id, or null at first, then keeps the returned order for the readiness checks.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.core.Single

internal class OrderMethodPingableSingle<T : Order>(
    private val singleFactory: (orderId: Int?) -> Single<T>
) : OrderMethodPingable<T>() {

    override fun nextPing(): Single<Pingable<T>> {
        val onceObservable = synchronized(lock) {
            val orderId = currentOrder?.orderId
            attemptCount += 1
            singleFactory(orderId)
        }
        // The order is stored only on success, so an error leaves the previous currentOrder in
        // place.
        return onceObservable.doAfterSuccess { order ->
            synchronized(lock) {
                currentOrder = order
            }
        }.map { this }
    }
}
