/*
 * Resolves a component for a DI context. It looks first in the context's own registry and
 * otherwise takes the root context's component node, recording the dependency edge between the two
 * nodes.
 */
package com.vk.di

import com.vk.di.component.DiComponent
import com.vk.di.context.DiContext
import com.vk.di.context.DiContextImpl
import com.vk.di.core.ComponentNodeKey
import kotlin.reflect.KClass

internal object ComponentResolver : (DiContext, KClass<out DiComponent>, ComponentKey<*>?) -> DiComponent {
    override fun invoke(diContext: DiContext, kClass: KClass<out DiComponent>, instanceKey: ComponentKey<*>?): DiComponent {
        // This smart cast throws ClassCastException for any other DiContext implementation.
        diContext as DiContextImpl
        val componentKey = ComponentNodeKey(kClass, instanceKey)
        val existed = diContext.componentRegistry.obtainDiComponent(componentKey.kClass, componentKey.componentKey)
        val component = existed
            ?: synchronized(diContext.rootContext) {
                val ancestor = diContext.rootContext.getComponentNode(componentKey)
                val node = diContext.diContextNode()
                ancestor.dependents += node
                node.dependencies += ancestor
                ancestor
            }.component
        @Suppress("UNCHECKED_CAST")
        return component as DiComponent
    }
}
