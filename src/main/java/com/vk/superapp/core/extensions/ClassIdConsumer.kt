/*
 * RxJava Consumer that invokes the stored receiver lambda on each accepted value, ignoring its
 * result.
 */
package com.vk.superapp.core.extensions

import io.reactivex.rxjava3.functions.Consumer

internal class ClassIdConsumer<T, R : Any>(private val function: (R.() -> T), private val classId: Int) : Consumer<R> {
    override fun accept(t: R) {
        function.invoke(t)
    }
}
