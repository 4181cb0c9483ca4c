/*
 * Holds a core bridge and an optional presenter. ShowActionMenuTask is a callable that reads the
 * delegate's presenter when invoked, so a null presenter or view makes it do nothing.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView

internal class JsShowActionMenuDelegate(
    private val bridge: JsVkBrowserCoreBridge,
    private val presenter: VkUiView.Presenter?
) {

    private class ShowActionMenuTask(
        private val delegate: JsShowActionMenuDelegate,
        private val actions: List<String>
    ) : () -> Unit {
        override fun invoke() {
            delegate.presenter?.view?.showActionMenu(actions)
        }
    }
}
