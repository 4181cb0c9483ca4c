/*
 * Holds one HTTP header as a name and value pair.
 */
package com.vk.api.external.call

data class CustomHeader(
        val key: String,
        val value: String
)
