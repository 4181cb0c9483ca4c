package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

// Shared consumer for several call sites; every variant forwards the value to the wrapped function.
class VkBrowserViewSyntheticLambda58(private val function: (Any?) -> Any?, private val classId: Int) : Consumer<Any> {
    /**
     * Every class id, including unknown ones, forwards the value unchanged, and the wrapped
     * function's return value is discarded.
     */
    override fun accept(value: Any) {
        when (classId) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
