/*
 * Keeps per-object DiContextImpl state weakly: a WeakHashMap from object to Entry, plus a shared
 * reference queue.
 */
package com.vk.di.context

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Хранит DiContextImpl, привязанные к объектам через слабые ссылки.
 */
internal class WeakRefDiContextStorage(
    impl: DiContextImpl,
    val factory: DiContextImplFactory
) {

    val contexts = listOf(impl)

    /**
     * The garbage collector enqueues an Entry on the given queue once its key object is only
     * weakly reachable.
     */
    class Entry(
        referenceKey: Any,
        referenceQueue: ReferenceQueue<in Any>,
        val diContextImpl: DiContextImpl
    ) : WeakReference<Any>(referenceKey, referenceQueue)

    val referenceQueue = ReferenceQueue<Any>()

    val entries = WeakHashMap<Any, Entry>()

}
