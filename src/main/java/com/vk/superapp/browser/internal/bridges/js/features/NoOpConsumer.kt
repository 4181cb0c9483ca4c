package com.vk.superapp.browser.internal.bridges.js.features

/**
 * Serves as the onNext callback and does nothing, because doOnNext already forwards each value.
 */
internal object NoOpConsumer : (Any) -> Unit {

    override fun invoke(ignore: Any) = Unit
}
