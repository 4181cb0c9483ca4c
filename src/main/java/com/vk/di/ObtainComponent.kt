package com.vk.di

import com.vk.di.component.DiComponent
import com.vk.di.context.DiContext
import com.vk.di.internal.componentFactory
import kotlin.reflect.KClass

/**
 * Resolves the component of a class (and optional instance key) in a DiContext.
 */
fun interface ObtainComponent {
    fun obtain(diContext: DiContext, kClass: KClass<out DiComponent>, key: ComponentKey<*>?): DiComponent
}

/**
 * The component [C] of this context, through the assigned component factory.
 */
inline fun <reified C : DiComponent> DiContext.obtainComponent(key: ComponentKey<*>? = null): C =
    componentFactory(this, C::class, key) as C

fun <C : DiComponent> obtainComponent(diContext: DiContext, kClass: KClass<C>, key: ComponentKey<*>? = null): C =
    kClass.java.cast(componentFactory(diContext, kClass, key))!!
