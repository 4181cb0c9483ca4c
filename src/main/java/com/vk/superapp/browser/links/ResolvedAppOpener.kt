/*
 * Opens the resolved web app through the superapp UI router with its embedded URL, and passes a
 * ResolveFallbackCallback so the original link opens externally on failure.
 */
package com.vk.superapp.browser.links

import android.content.Context

import app.util.ColorSchemes
import superapp.SuperappBridgeRegistry

import com.vk.superapp.api.dto.app.ResolvingResult

internal class ResolvedAppOpener(
    private val linkOpener: ColorSchemes,
    private val context: Context,
    private val link: String
) : (ResolvingResult) -> Unit {

    override fun invoke(resolve: ResolvingResult) {
        SuperappBridgeRegistry.getSuperappUiRouter().openWebApp(resolve.app, resolve.embeddedUrl, null,
            ResolveFallbackCallback(linkOpener, context, link)
        )
    }
}
