package com.vk.di.component.factory

import com.vk.di.component.DiComponent
import com.vk.di.core.DiComponentProviderImpl

/**
 * A registered factory, with its component type erased.
 */
internal interface DiComponentFactoryWrapper {
    fun createComponent(impl: DiComponentProviderImpl): DiComponent
}
