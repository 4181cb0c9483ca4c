/*
 * Passes the stored share text to the shareApplication extension on the held context.
 */
package ru.brisarex.dbz.ui.screen.profile

import android.content.Context

import ru.brisarex.dbz.utils.extensions.shareApplication

class ProfileScreenShare(
    private val context: Context,
    private val shareText: String
) : () -> Unit {
    override fun invoke() {
        context.shareApplication(shareText)
    }
}
