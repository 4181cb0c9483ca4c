package com.vk.core.util

/**
 * A lazy value without synchronization: for values first read on one thread only.
 */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
