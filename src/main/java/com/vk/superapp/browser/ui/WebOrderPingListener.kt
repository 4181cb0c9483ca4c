/*
 * RxJava Function that applies mapper, cast to a one-argument function, and casts its result to
 * PingWebOrder.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Function

class WebOrderPingListener(
    private val mapper: Any,
) : Function<Any, PingWebOrder> {
    override fun apply(t: Any): PingWebOrder {
        return (mapper as (Any) -> Any?).invoke(t) as PingWebOrder
    }
}
