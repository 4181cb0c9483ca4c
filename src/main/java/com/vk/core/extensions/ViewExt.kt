@file:JvmName("ViewExtKt")

package com.vk.core.extensions

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

private const val CLICK_LOCK_MS = 400L

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun setPaddingBottom(padding: Int, view: View) {
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)
}

// Clicks closer together than CLICK_LOCK_MS after the last accepted one are dropped.
fun View.setOnClickListenerWithLock(listener: View.OnClickListener) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_LOCK_MS) {
            lastClick = now
            listener.onClick(v)
        }
    }
}

fun View.setPaddingTop(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, paddingBottom)
}

fun setPaddingTop(padding: Int, view: View) = view.setPaddingTop(padding)

fun View.setMarginTop(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = margin
    layoutParams = params
}

// Start and end margins are relative: they follow the layout direction (left/right in LTR).
fun View.setMarginStart(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = margin
    layoutParams = params
}

fun View.setMarginEnd(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginEnd = margin
    layoutParams = params
}

/**
 * Runs [action] after every layout pass of this view (not only the next one), with the view laid
 * out; the listener stays attached for the life of the view.
 */
fun View.doOnEachLayout(action: (View) -> Unit) {
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> action(view) }
}
