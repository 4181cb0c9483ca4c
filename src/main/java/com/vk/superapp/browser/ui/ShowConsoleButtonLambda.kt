/*
 * Sets the view's console button flag first, then asks the view to show that button on the loading
 * screen when it can.
 */
package com.vk.superapp.browser.ui

import android.view.View

class ShowConsoleButtonLambda(
    private val view: VkBrowserView
) : (View) -> Unit {
    override fun invoke(loadingView: View) {
        view.consoleButtonEnabled = true
        view.showConsoleButtonOnLoadingScreenIfPossible()
    }
}
