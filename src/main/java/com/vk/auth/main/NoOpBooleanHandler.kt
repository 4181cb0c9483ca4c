/*
 * Boolean callback that ignores its value, for places needing a handler.
 */
package com.vk.auth.main

object NoOpBooleanHandler : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
    }
}
