/*
 * A click listener that finishes the mini app through the app loader's view, whichever view was
 * clicked.
 */
package com.vk.superapp.browser.ui

import android.view.View

class FinishAppClickHandler(private val browserView: VkBrowserView) : (View) -> Unit {
    override fun invoke(view: View) {
        browserView.appLoader.view.finishApp()
    }
}
