/*
 * A screen-open callback that falls back to opening the link in an external app when the screen
 * fails or goes to the background.
 */
package com.vk.superapp.browser.links

import android.content.Context

import app.util.ColorSchemes

import com.vk.superapp.bridges.SuperappUiRouterBridge

internal class ResolveFallbackCallback(
    private val linkOpener: ColorSchemes,
    private val context: Context,
    private val link: String
) : SuperappUiRouterBridge.OpenCallback {

    override fun onScreenFailed() {
        linkOpener.openLinkInExternalApp(context, link)
    }

    override fun onBackground() {
        linkOpener.openLinkInExternalApp(context, link)
    }

    /**
     * A successful open needs no fallback.
     */
    override fun onSuccess() = Unit
}
