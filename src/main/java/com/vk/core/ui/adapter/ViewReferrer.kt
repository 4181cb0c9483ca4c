package com.vk.core.ui.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.collection.SimpleArrayMap

/**
 * Stores views by id. getView casts without checking, so a wrong type or a missing id throws.
 */
public class ViewReferrer {

    /**
     * Views map
     */
    val views: SimpleArrayMap<Int, View> = SimpleArrayMap()

    /**
     * Returns the view stored under the given id, cast to the requested type.
     *
     * @param id identifier.
     * @return the stored view.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <V : View> getView(@IdRes id: Int): V = views.get(id) as V
}
