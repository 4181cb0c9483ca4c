package com.vk.superapp.browser.ui

import android.widget.Toast
import info.dombezzabot.client.R

// Function: shows an error toast when removing from favourites fails
class BrowserViewClearDataErrorCallback(private val browserView: VkBrowserView) : Function0<Unit> {
    /**
     * Only shows a toast; cached app and favourite state stay unchanged.
     */
    override fun invoke() = browserView.context.let {
        Toast.makeText(it, it.getString(R.string.vk_apps_fave_remove_error), Toast.LENGTH_SHORT).show()
    }
}
