/*
 * Pairs the generated event payload text with the platform it belongs to.
 */
package com.vk.stat.utils

data class EventData(
    val data: String,
    val platform: Platform,
)
