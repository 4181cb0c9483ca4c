/*
 * Wraps a platform name so it is typed apart from payload text.
 */
package com.vk.stat.utils

data class Platform(val value: String)
