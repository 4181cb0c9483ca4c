/*
 * Shows a short toast with the delete-profile-button error text on the view's context whenever any
 * throwable is reported.
 */
package com.vk.superapp.browser.ui

import android.widget.Toast
import info.dombezzabot.client.R

// Function: called with Throwable; shows error toast
class BrowserViewErrorObserver(private val browserView: VkBrowserView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        browserView.context.let { ctx ->
            Toast.makeText(ctx, ctx.getString(R.string.vk_profile_button_delete_error), Toast.LENGTH_SHORT).show()
        }
    }
}
