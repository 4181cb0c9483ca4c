/*
 * An error handler that ignores the throwable and opens the stored link in an external app through
 * linkOpener.
 */
package com.vk.superapp.browser.links

import android.content.Context

import app.util.ColorSchemes

internal class ExternalLinkFallback(
    private val linkOpener: ColorSchemes,
    private val context: Context,
    private val link: String
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        linkOpener.openLinkInExternalApp(context, link)
    }
}
