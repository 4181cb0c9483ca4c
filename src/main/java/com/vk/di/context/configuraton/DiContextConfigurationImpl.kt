/*
 * Registers component factories, but only on the root application context. A factory is wrapped
 * and stored under its component class in that context's factory wrappers.
 */
package com.vk.di.context.configuraton

import com.vk.di.component.DiComponent
import com.vk.di.component.factory.DiComponentFactory
import com.vk.di.component.factory.DiComponentFactoryWrapperImpl
import com.vk.di.context.DiContext
import com.vk.di.context.DiContextImpl
import kotlin.reflect.KClass

@PublishedApi
internal class DiContextConfigurationImpl(
    val diContext: DiContext
) : DiContextConfiguration() {

    override fun <C : DiComponent> registerComponentFactory(
        kClass: KClass<C>,
        factory: DiComponentFactory<C>
    ) {
        // This rejects any DiContext that is not a DiContextImpl, and any context whose
        // applicationContext is not itself, so nested contexts cannot take registrations.
        if (diContext !is DiContextImpl || diContext.applicationContext != diContext) {
            throw IllegalArgumentException("Configuration is allowed only for Application.diContext")
        }
        diContext.factoryWrappers[kClass] = DiComponentFactoryWrapperImpl<C, Any, com.vk.di.ComponentKey<Any>>(factory)
    }

}
