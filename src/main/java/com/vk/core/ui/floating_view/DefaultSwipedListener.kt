/*
 * Supplies a swiped callback that ignores the view it is given.
 */
package com.vk.core.ui.floating_view

import android.view.View

private object DefaultSwipedListener : (View) -> Unit {
    override fun invoke(p1: View) {
        // no op
    }
}
