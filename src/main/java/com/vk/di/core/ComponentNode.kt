/*
 * A graph node that pairs a component with its key and keeps its dependents in insertion order.
 */
package com.vk.di.core

import com.vk.di.component.DiComponent

@PublishedApi
internal class ComponentNode(
    val key: ComponentNodeKey<*>,
    val component: DiComponent
) : Node() {

    val dependents = linkedSetOf<Any>()

}
