package com.vk.core.extensions

/**
 * The items' strings joined with separator, commas by default: ["a", "b"] gives "a,b", and an
 * empty collection gives "".
 */
fun Iterable<*>.join(separator: String = ","): String = joinToString(separator)
