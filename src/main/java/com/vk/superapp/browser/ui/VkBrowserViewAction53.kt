/*
 * Clears the browser view's loading flag when the RxJava action runs.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Action

class VkBrowserViewAction53(private val browserView: VkBrowserView) : Action {
    override fun run() {
        browserView.isLoading = false
    }
}
