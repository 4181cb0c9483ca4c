/*
 * The default held by consumerContextFactory; calling it always throws IllegalStateException until
 * real code replaces that variable with a shared instance.
 */
package com.vk.di.internal

import com.vk.di.api.ComponentConsumer
import com.vk.di.context.DiContext

@PublishedApi
internal class ComponentConsumerContextStub : (ComponentConsumer) -> DiContext {

    override fun invoke(consumer: ComponentConsumer): DiContext {
        throw IllegalStateException("Register implementation")
    }

    companion object {
        val instance = ComponentConsumerContextStub()
    }
}
