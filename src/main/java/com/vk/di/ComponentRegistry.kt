package com.vk.di

import com.vk.di.component.DiComponent
import com.vk.di.context.DiContextImpl
import com.vk.di.core.ComponentNodeKey
import com.vk.di.core.DiContextNode
import com.vk.di.core.DiContextNodeKey
import kotlin.reflect.KClass

/**
 * The components a DiContext has already obtained: those its own node in the graph depends on.
 * It reads the graph without creating nodes, so a context that obtained nothing finds nothing.
 */
internal class ComponentRegistry(private val diContext: DiContextImpl) {

    /**
     * The component of [kClass] and [key] this context already holds, or null when it has to be
     * resolved (and linked to this context) first.
     */
    fun obtainDiComponent(kClass: KClass<out DiComponent>, key: ComponentKey<*>?): DiComponent? {
        val contextNode = diContext.nodes.map[DiContextNodeKey(diContext)] as? DiContextNode ?: return null
        val nodeKey = ComponentNodeKey(kClass, key)
        return contextNode.dependencies.firstOrNull { it.key == nodeKey }?.component
    }
}

/**
 * The registry of the components this context already obtained.
 */
internal val DiContextImpl.componentRegistry: ComponentRegistry
    get() = ComponentRegistry(this)
