/*
 * Serves as the onError callback in JsSensorDelegate and drops the Throwable, so the stream ends
 * without any report.
 */
package com.vk.superapp.browser.internal.bridges.js.features

internal object IgnoreErrorConsumer : (Throwable) -> Unit {

    override fun invoke(ignore: Throwable) = Unit
}
