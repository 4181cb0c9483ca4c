/*
 * Shows a short toast with the fave-add error string, and unlike FaveAddSuccessAction it changes
 * no app or handler state.
 */
package com.vk.superapp.browser.ui

import android.widget.Toast
import info.dombezzabot.client.R

class FaveAddErrorAction(private val browserView: VkBrowserView) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            browserView.context,
            browserView.context.getString(R.string.vk_apps_fave_add_error),
            Toast.LENGTH_SHORT
        ).show()
    }
}
