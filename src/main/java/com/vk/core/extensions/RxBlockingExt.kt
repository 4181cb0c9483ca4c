package com.vk.core.extensions

import io.reactivex.rxjava3.core.Maybe

/** Waits for the Maybe: its value, or null when it completes empty; an error is thrown. */
fun <T : Any> Maybe<T>.blockingGetWithNull(): T? = blockingGet()
