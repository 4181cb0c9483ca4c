/*
 * A data-class key that identifies a component node by its class and an optional component key;
 * equality compares both.
 */
package com.vk.di.core

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

@PublishedApi
internal data class ComponentNodeKey<C : DiComponent>(
    val kClass: KClass<C>, val componentKey: ComponentKey<*>?
) {
    val componentClass: KClass<C> get() = kClass
}
