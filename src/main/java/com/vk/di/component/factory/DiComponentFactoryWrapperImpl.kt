/*
 * Adapts a nullable DiComponentFactory to DiComponentFactoryWrapper, forwarding each
 * createComponent call and its provider straight to the wrapped factory.
 */
package com.vk.di.component.factory

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.core.DiComponentProviderImpl

internal class DiComponentFactoryWrapperImpl<C1 : DiComponent, C2, K : ComponentKey<C2>>(
    val factory: DiComponentFactory<C1>?
) : DiComponentFactoryWrapper {

    override fun createComponent(impl: DiComponentProviderImpl): DiComponent =
        factory!!.createComponent(impl)
}
