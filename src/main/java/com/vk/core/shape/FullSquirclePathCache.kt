/*
 * Caches up to ten squircle Paths keyed by radius and curvature, building a missing entry through
 * createFullSquirclePath when it is looked up.
 */
package com.vk.core.shape

import android.graphics.Path
import androidx.collection.LruCache
import com.vk.core.shape.SquirclesKt.createFullSquirclePath

/**
 * Shapes cache
 *
 * Cache size: 10 items.
 */
internal class FullSquirclePathCache : LruCache<FullSquircleParams, Path>(10) {
    override fun create(key: FullSquircleParams): Path =
        createFullSquirclePath(key.radius, key.curvature)
}
