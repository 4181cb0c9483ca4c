/*
 * Opens a bot chat link with an ACTION_VIEW intent, using the first link when ApiService.isClient
 * is true and the second otherwise.
 */
package ru.brisarex.dbz.ui.screen.profile

import android.content.Context
import android.content.Intent
import android.net.Uri

import ru.brisarex.dbz.network.ApiService

class ProfileScreenOpenBotChat(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val url = if (ApiService.isClient) "https://t.me/example_user_bot" else "https://t.me/example_pro_bot"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If no installed app can handle the link, this throws ActivityNotFoundException.
        context.startActivity(intent)
    }
}
