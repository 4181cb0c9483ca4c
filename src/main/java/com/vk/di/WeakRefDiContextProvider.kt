/*
 * Gives each ComponentConsumer its own DI context. The context is held in a
 * WeakRefDiContextStorage entry keyed by that consumer, and all of it runs under the storage's
 * lock.
 */
package com.vk.di

import com.vk.di.api.ComponentConsumer
import com.vk.di.context.DiContextImpl
import com.vk.di.context.WeakRefDiContextStorage

internal class WeakRefDiContextProvider(
    private val storage: WeakRefDiContextStorage
) : (ComponentConsumer) -> DiContextImpl {
    override fun invoke(consumer: ComponentConsumer): DiContextImpl {
        return synchronized(storage) {
            // Before the lookup, drains references the garbage collector has enqueued and calls
            // onCleared on their contexts.
            while (true) {
                val entry = (storage.referenceQueue.poll() ?: break) as WeakRefDiContextStorage.Entry
                entry.diContextImpl.onCleared()
            }
            with(storage) {
                var entry: WeakRefDiContextStorage.Entry? = entries[consumer]
                if (entry == null) {
                    // factory and contexts resolve on storage through the with receiver; the new
                    // context gets no attributes.
                    entry = WeakRefDiContextStorage.Entry(
                        referenceKey = consumer,
                        referenceQueue = referenceQueue,
                        diContextImpl = factory.create(contexts, emptyList())
                    )
                    entries[consumer] = entry
                }
                entry
            }.diContextImpl
        }
    }
}
