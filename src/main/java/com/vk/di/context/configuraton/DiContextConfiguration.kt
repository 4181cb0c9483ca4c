package com.vk.di.context.configuraton

/**
 * Configures a DiContext: implementations register the component factories it resolves from.
 */
abstract class DiContextConfiguration {
    @PublishedApi
    internal abstract fun <C : com.vk.di.component.DiComponent> registerComponentFactory(
        kClass: kotlin.reflect.KClass<C>,
        factory: com.vk.di.component.factory.DiComponentFactory<C>
    )
}
