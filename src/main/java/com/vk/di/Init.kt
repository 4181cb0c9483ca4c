/*
 * A global mutable flag, exposed to Java as a static field.
 */
package com.vk.di

@JvmField
var initialized = false
