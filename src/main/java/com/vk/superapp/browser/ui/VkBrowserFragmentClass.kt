package com.vk.superapp.browser.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.delegates.VkUiView

/**
 * The fragment that shows a mini app or a VK web page. (VkBrowserFragment.kt holds the top-level
 * helpers over this class, so the class itself stands in this file.)
 */
open class VkBrowserFragment : Fragment() {

    /**
     * The mini app state of the screen; the host sets it before the page is loaded.
     */
    internal lateinit var presenter: VkUiView.Presenter

    /**
     * The browser view the screen shows; the host sets it with the presenter.
     */
    lateinit var browserView: VkBrowserView

    /**
     * The bridge the page talks to; a plain web page has none.
     */
    open fun provideBridge(): JsVkBrowserBridge? = null

    /**
     * Loads the app data again, e.g. after a loading error.
     */
    fun loadData() {
        presenter.view.updateAppInfo()
    }

    /**
     * Callbacks of the screen's web view, tied to the fragment they serve.
     */
    interface Callback : VkBrowserView.OnWebCallback, VkBrowserView.OnWebPermissionRequestCallback {
        val fragment: VkBrowserFragment
    }

    companion object {
        private const val KEY_URL = "url"

        /**
         * Arguments that open url; callers add their own keys to the returned bundle.
         */
        @JvmStatic
        fun createArgs(url: String): Bundle = Bundle().apply { putString(KEY_URL, url) }
    }
}
