/*
 * Opens a fixed video link in a Custom Tab, built with default builder settings, from the held
 * context.
 */
package ru.brisarex.dbz.ui.screen.profile

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

class ProfileScreenOpenVideo(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val intent = CustomTabsIntent.Builder().build()
        val url = Uri.parse("https://youtu.be/Z7rELzqy41U")
        intent.launchUrl(context, url)
    }
}
