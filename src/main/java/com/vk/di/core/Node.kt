package com.vk.di.core

/**
 * A node of the DI graph: the component nodes it depends on (edges to them are dropped on release).
 */
@PublishedApi
internal abstract class Node {
    val dependencies = linkedSetOf<ComponentNode>()
}
