/*
 * Adapts an untyped function to an Rx Function and casts its result according to the id.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.group.WebGroupShortInfo
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// The class id selects the result type expected by the call site.
class VkBrowserViewSyntheticLambda9(private val function: (Any?) -> Any?, private val classId: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        // Ids 0, 1 and 2 expect ObservableSource, Iterable and WebGroupShortInfo. Any other id
        // expects a Pair, and a wrong type throws ClassCastException.
        return when (classId) {
            0 -> function.invoke(value) as ObservableSource<*>
            1 -> function.invoke(value) as Iterable<*>
            2 -> function.invoke(value) as WebGroupShortInfo
            else -> function.invoke(value) as Pair<*, *>
        }
    }
}
