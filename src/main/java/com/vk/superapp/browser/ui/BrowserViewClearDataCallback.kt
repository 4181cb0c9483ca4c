package com.vk.superapp.browser.ui

import android.widget.Toast
import info.dombezzabot.client.R

// Function: marks the app as removed from favourites and shows a success toast
class BrowserViewClearDataCallback(private val browserView: VkBrowserView) : Function0<Unit> {
    override fun invoke() = browserView.context.let {
        // The cached app is updated only if one is loaded; the controller and the toast run either
        // way.
        browserView.appHolder.optionalApp()?.let { app -> app.inFave = false }
        browserView.favoriteController.setInFave(false)
        Toast.makeText(it, it.getString(R.string.vk_apps_fave_remove_success), Toast.LENGTH_SHORT).show()
    }
}
