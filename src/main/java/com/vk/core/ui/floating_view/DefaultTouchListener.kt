/*
 * Supplies a touch callback that ignores the touch event it is given.
 */
package com.vk.core.ui.floating_view

import android.view.MotionEvent

private object DefaultTouchListener : (MotionEvent) -> Unit {
    override fun invoke(p1: MotionEvent) {
        // no op
    }
}
