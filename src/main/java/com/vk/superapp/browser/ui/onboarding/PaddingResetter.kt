/*
 * Function object that sets a view's padding to zero on every side.
 */
package com.vk.superapp.browser.ui.onboarding

import android.view.View

object PaddingResetter: (View) -> Unit {
    override fun invoke(view: View) =
        view.setPadding(0, 0, 0, 0)
}
