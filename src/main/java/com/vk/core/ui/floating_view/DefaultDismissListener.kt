/*
 * Supplies a dismiss callback that ignores the view it is given.
 */
package com.vk.core.ui.floating_view

import android.view.View

private object DefaultDismissListener : (View) -> Unit {
    override fun invoke(p1: View) {
        // no op
    }
}
