package com.vk.core.extensions

import android.view.View

/**
 * Runs [action] after every layout pass of this view (not only the next one), with the view laid
 * out; the listener stays attached for the life of the view.
 */
fun View.doOnEachLayout(action: (View) -> Unit) {
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> action(view) }
}
