/*
 * Lets an untyped Kotlin predicate serve as an RxJava Function. The cast happens on every apply,
 * so a non-function value fails only when called.
 */
package com.vk.superapp.api.contract

import io.reactivex.rxjava3.functions.Function

internal class BoolFunctionAdapter(private val function: Any) : Function<Any, Any> {

    override fun apply(t1: Any): Any {
        @Suppress("UNCHECKED_CAST")
        return (function as (Any?) -> Boolean)(t1)
    }

}
