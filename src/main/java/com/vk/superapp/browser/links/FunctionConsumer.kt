/*
 * Adapts a single-argument Kotlin function to an RxJava Consumer by passing each accepted value to
 * it.
 */
package com.vk.superapp.browser.links

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer<T : Any>(
    private val function: (T) -> Unit,
    private val classId: Int = 0
) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
