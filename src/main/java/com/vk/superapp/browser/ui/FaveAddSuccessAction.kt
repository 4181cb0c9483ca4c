/*
 * Marks the app as in favorites, first in the cached app if one is loaded and then in the app-info
 * handler, and then shows a short success toast.
 */
package com.vk.superapp.browser.ui

import android.widget.Toast
import info.dombezzabot.client.R

class FaveAddSuccessAction(private val browserView: VkBrowserView) : () -> Unit {
    override fun invoke() {
        browserView.appHolder.optionalApp()?.isInFavorites = true
        browserView.appInfoUpdateHandler.setInFave(true)
        Toast.makeText(
            browserView.context,
            browserView.context.getString(R.string.vk_apps_fave_add_success),
            Toast.LENGTH_SHORT
        ).show()
    }
}
