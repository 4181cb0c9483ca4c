package com.vk.common.serialize

import io.reactivex.rxjava3.core.Maybe
import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept by key for later reads, across the callers of one process. A read is a Maybe that is
 * empty when nothing (or null) is kept under the key; it looks the key up when subscribed.
 */
object SerializerCache {

    private val values = ConcurrentHashMap<String, Any>()

    /** Throws ClassCastException on subscribe when the kept value is not a [T]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): Maybe<T & Any> = Maybe.fromCallable { values[key] as T? }

    /** Keeps [value] under [key], replacing the old one; null removes the key. */
    fun set(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }
}
