/*
 * RxJava consumer whose classId branches all make the same call, so every value reaches the
 * wrapped function unchanged whatever the classId.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewConsumer54<T : Any>(private val function: (T) -> Unit, private val classId: Int) : Consumer<T> {
    override fun accept(value: T) {
        when (classId) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            else -> function(value)
        }
    }
}
