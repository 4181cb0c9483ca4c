/*
 * Sets the view's hasPendingRequest flag to true whenever it is handed a Disposable.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.disposables.Disposable

// Function: receives disposable, sets hasPendingRequest
class BrowserViewDisposableListener(private val browserView: VkBrowserView) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) = browserView.let { it.hasPendingRequest = true }
}
