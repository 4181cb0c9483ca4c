package com.vk.superapp.browser.ui

import android.widget.Toast
import info.dombezzabot.client.R

// Function: marks the app as removed from the profile and shows a success toast
class BrowserViewSuccessObserver(private val browserView: VkBrowserView) : (Boolean) -> Unit {
    /**
     * The Boolean is not checked; every call clears addedToProfile on the loaded app, if any, and
     * in the controller.
     */
    override fun invoke(p1: Boolean) {
        browserView.context.let { ctx ->
            browserView.appHolder.optionalApp()?.let { it.addedToProfile = false }
            browserView.favoriteController.setAddedToProfile(false)
            Toast.makeText(ctx, ctx.getString(R.string.vk_profile_button_delete_sucess), Toast.LENGTH_SHORT).show()
        }
    }
}
