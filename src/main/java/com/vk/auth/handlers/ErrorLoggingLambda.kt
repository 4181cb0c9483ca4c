/*
 * Implements a one-argument callback. Its classId picks the branch: 0 only casts the value to
 * Throwable, and any other id logs it and then runs target.
 */
package com.vk.auth.handlers

import com.vk.superapp.core.utils.WebLogger

/**
 * Shared error callback; [classId] selects the behaviour.
 */
class ErrorLoggingLambda(
    val target: Any?,
    val classId: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                // The cast throws when value is null or not a Throwable.
                value as Throwable
            }
            else -> {
                val throwable = value as Throwable
                WebLogger.e(throwable)
                (target as Function0<*>?)?.invoke()
            }
        }
    }
}
