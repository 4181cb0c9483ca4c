package com.vk.di.context

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Хранит DiContextImpl, привязанные к объектам через слабые ссылки.
 */
internal class WeakRefDiContextStorage(
    impl: DiContextImpl,
    private val contextFactory: DiContextImplFactory
) {

    val contexts = listOf(impl)

    /**
     * Carries its context, so a reference polled from referenceQueue after its referent is
     * collected still reaches the DiContextImpl.
     */
    private class ContextRef(
        referent: Any,
        q: ReferenceQueue<in Any>,
        val diContext: DiContextImpl
    ) : WeakReference<Any>(referent, q)

    private val referenceQueue = ReferenceQueue<Any>()

    private val contextRefs = WeakHashMap<Any, ContextRef>()

}
