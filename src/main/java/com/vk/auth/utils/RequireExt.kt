package com.vk.auth.utils

/**
 * Returns the value, or throws IllegalArgumentException when it is null (a stream read that must
 * not come back empty).
 */
fun <T : Any> T?.require(): T = requireNotNull(this)
