package com.vk.superapp.browser.internal.bridges.js

import io.reactivex.rxjava3.functions.Consumer

/**
 *  RxJava consumer that forwards each value to [function].
 */
internal class RxConsumer<T : Any>(
    private val function: (T) -> Unit
) : Consumer<T> {
    /**
     * Any exception from function propagates unchanged to the RxJava caller.
     */
    override fun accept(o: T) = function(o)
}
