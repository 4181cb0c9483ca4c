/*
 * A graph node that ties a DI context to its key.
 */
package com.vk.di.core

import com.vk.di.context.DiContext

@PublishedApi
internal class DiContextNode(
    val key: DiContextNodeKey,
    val diContext: DiContext,
) : Node()
