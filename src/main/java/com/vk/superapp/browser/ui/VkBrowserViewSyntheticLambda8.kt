/*
 * Adapts one untyped function to both the Rx Function and Predicate interfaces, and casts the
 * function's result to the type the id selects.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.group.WebGroup
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

// The class id selects the result type expected by the call site.
class VkBrowserViewSyntheticLambda8(private val function: (Any?) -> Any?, private val classId: Int) : Function<Any, Any>, Predicate<Any> {
    override fun apply(value: Any): Any {
        return when (classId) {
            // Id 1 expects an ObservableSource. Every other id, 0 included, expects a WebGroup,
            // and a mismatch throws ClassCastException.
            1 -> function.invoke(value) as ObservableSource<*>
            else -> function.invoke(value) as WebGroup
        }
    }
    /**
     * This method ignores the id and always expects a Boolean.
     */
    override fun test(value: Any): Boolean {
        return function.invoke(value) as Boolean
    }
}
