/*
 * Installs a click handler on a view and forces the view clickable.
 */
package com.vk.core.ui.ext

import android.view.View

fun View.setClickListener(block: View.() -> Unit) {
    setOnClickListener(block)
    isClickable = true
}
