/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer; accept passes each emitted value to
 * that function for every classId, including 0 through 3.
 */
package com.vk.auth.main

import io.reactivex.rxjava3.functions.Consumer

class ExtendTokenConsumer(
    private val function: Function1<Any, Unit>,
    private val classId: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (this.classId) {
            0 -> this.function.invoke(t)
            1 -> this.function.invoke(t)
            2 -> this.function.invoke(t)
            3 -> this.function.invoke(t)
            else -> this.function.invoke(t)
        }
    }
}
