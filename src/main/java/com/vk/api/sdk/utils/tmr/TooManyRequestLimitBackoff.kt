/*
 * Contract for pausing before a call, given the attempt number and total delay in milliseconds.
 */
package com.vk.api.sdk.utils.tmr

interface TooManyRequestLimitBackoff {

    fun waitBeforeCall(attemptNumber: Int, totalDelayMs: Long)
}
