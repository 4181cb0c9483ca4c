/*
 * The default held by componentFactory, taking a context, a component class and an optional
 * component key; calling it always throws IllegalStateException until real code replaces that
 * variable.
 */
package com.vk.di.internal

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.context.DiContext
import kotlin.reflect.KClass

@PublishedApi
internal class ComponentFactoryStub
    : (DiContext, KClass<out DiComponent>, ComponentKey<*>?) -> DiComponent {

    override fun invoke(
        context: DiContext, kClass: KClass<out DiComponent>, componentKey: ComponentKey<*>?
    ): DiComponent {
        throw IllegalStateException("Register implementation")
    }

    companion object {
        val instance = ComponentFactoryStub()
    }
}
