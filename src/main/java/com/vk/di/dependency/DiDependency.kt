package com.vk.di.dependency

/**
 * A dependency handed out by a component, created by a provider.
 */
interface DiDependency<T> {
    fun getValue(property: kotlin.reflect.KProperty<*>): T
}
