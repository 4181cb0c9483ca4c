package com.vk.di.core

/**
 * The nodes a DiContext holds, by key (a ComponentNodeKey or a DiContextNodeKey).
 */
@PublishedApi
internal class Nodes {
    val map = HashMap<Any, Node>()

    operator fun minusAssign(key: Any) {
        map.remove(key)
    }
}
