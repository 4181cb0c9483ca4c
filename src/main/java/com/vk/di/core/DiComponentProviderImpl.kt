/*
 * Holds lists of components and component nodes; the context passed to the constructor is not
 * stored.
 */
package com.vk.di.core

import com.vk.di.component.DiComponent
import com.vk.di.context.DiContextImpl

@PublishedApi
internal class DiComponentProviderImpl(diContextImpl: DiContextImpl) {

    val components = arrayListOf<DiComponent>()
    val dependencies = arrayListOf<ComponentNode>()
}
