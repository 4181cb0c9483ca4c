/*
 * Holds one DI context's component graph. Components are built lazily from factories registered on
 * the root context, cached as ComponentNode entries in nodes, and linked both ways with the nodes
 * the provider reported as dependencies. ApplicationPermanentDiComponent nodes are also pinned to
 * the context's own DiContextNode. Clearing cuts those pins and releases, through the root, each
 * node left without dependents, then recursively its dependencies.
 */
package com.vk.di.context

import com.vk.di.ObtainComponent
import com.vk.di.component.ApplicationPermanentDiComponent
import com.vk.di.component.DiComponent
import com.vk.di.component.factory.DiComponentFactoryWrapper
import com.vk.di.core.ComponentNode
import com.vk.di.core.ComponentNodeKey
import com.vk.di.core.DiComponentProviderImpl
import com.vk.di.core.DiContextNode
import com.vk.di.core.DiContextNodeKey
import com.vk.di.core.Nodes
import kotlin.reflect.KClass

internal class DiContextImpl(
    impl: DiContextImpl?,
    val parentDiContexts: List<DiContextImpl>,
    val associatedComponents: List<KClass<out DiComponent>>,
    val obtainComponentHolder: ObtainComponent
) : DiContext {

    /**
     * A null impl makes this context the root; other contexts use the root's factory map, lock and
     * releaseNode.
     */
    val rootContext = impl ?: this

    // The root is the application's context.
    val applicationContext: DiContextImpl get() = rootContext

    // Сами компоненты
    val nodes = Nodes()

    // Фабрики для создания компонентов
    val factoryWrappers = mutableMapOf<KClass<out DiComponent>, DiComponentFactoryWrapper>()

    /**
     * On a cache miss, the provider bound to this context lists the nodes used while creating the
     * component, and those become the new node's dependencies.
     */
    fun getComponentNode(key: ComponentNodeKey<out DiComponent>): ComponentNode {
        (nodes.map[key] as? ComponentNode)?.let { return it }
        val factoryWrapper = rootContext.factoryWrappers[key.componentClass]
            ?: error("No factory registered for ${key.componentClass}")
        val componentProviderImpl = DiComponentProviderImpl(this)
        val component = factoryWrapper.createComponent(componentProviderImpl)
        val node = ComponentNode(key, component)
        nodes.map[key] = node
        for (dependency in componentProviderImpl.dependencies) {
            dependency.dependents.add(node)
            node.dependencies.add(dependency)
        }

        // Pins the node to this context, so it survives until this context is cleared and nothing
        // else depends on it.
        if (component is ApplicationPermanentDiComponent) {
            val contextNode = diContextNode()
            node.dependents.add(contextNode)
            contextNode.dependencies.add(node)
        }

        return node
    }

    fun onCleared() {
        // Locks the shared root, so onCleared calls for contexts under one root run one at a time.
        synchronized(rootContext) {
            clearComponents()
        }
    }

    // Узел самого контекста в графе, создаётся при первом обращении
    fun diContextNode(): DiContextNode {
        val impl = this
        val key = DiContextNodeKey(impl)
        return nodes.map.getOrPut(key) { DiContextNode(key, impl) } as DiContextNode
    }

    // Отвязать компоненты от контекста и удалить те, что больше никем не используются
    fun clearComponents() {
        val diContextNode = diContextNode()
        // Iterates over a copy because the loop removes from dependencies as it goes.
        for (node in HashSet(diContextNode.dependencies)) {
            node.dependents.remove(diContextNode)
            diContextNode.dependencies.remove(node)
            rootContext.releaseNode(node)
        }
        nodes -= diContextNode.key
    }

    fun releaseNode(node: ComponentNode) {
        // Example: if X is a dependency of A and B, releasing A leaves B as a dependent, so X is
        // kept.
        if (node.dependents.isEmpty()) {
            for (dependency in HashSet(node.dependencies)) {
                dependency.dependents.remove(node)
                node.dependencies.remove(dependency)
                // Рекурсивно пытаемся удалить зависимости
                rootContext.releaseNode(dependency)
            }
            nodes -= node.key
        }
    }
}
