package com.vk.di.component.factory

import com.vk.di.component.DiComponent
import com.vk.di.core.DiComponentProviderImpl

/**
 * Creates a component of type C; the provider hands out the components it depends on.
 */
@PublishedApi
internal interface DiComponentFactory<C : DiComponent> {
    fun createComponent(impl: DiComponentProviderImpl): C
}
