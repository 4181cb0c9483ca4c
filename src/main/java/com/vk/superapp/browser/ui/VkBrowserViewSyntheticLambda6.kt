/*
 * Click handler that hides the content and error views, shows the loading view, and then switches
 * the app holder to debug mode. A missing content or loading view is skipped.
 */
package com.vk.superapp.browser.ui

import android.view.View
import android.view.ViewGroup
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setVisible

class VkBrowserViewSyntheticLambda6(private val errorView: ViewGroup, private val browserView: VkBrowserView) : View.OnClickListener {
    override fun onClick(view: View) {
        browserView.contentView?.setInvisible()
        errorView.setInvisible()
        browserView.loadingView?.setVisible()
        browserView.appHolder.setInDebugMode()
    }

}
