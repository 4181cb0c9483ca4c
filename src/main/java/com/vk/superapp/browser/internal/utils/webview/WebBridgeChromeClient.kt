/*
 * Adds console logging, page-load notification and file picking to the permission-handling chrome
 * client. Console lines are logged only when AppSettings.sessionEnabled is on. A progress of 100
 * notifies the host callback. File chooser requests go to VkWebFileChooser, using the page's
 * accepted MIME types.
 */
package com.vk.superapp.browser.internal.utils.webview

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.AppSettings
import com.vk.superapp.bridges.browser.VkWebFileChooser
import com.vk.superapp.browser.internal.utils.VkWebFileChooserImpl
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.core.utils.WebLogger

internal class WebBridgeChromeClient(
    callback: VkBrowserFragment.Callback,
    fileChooser: VkWebFileChooserImpl
) : PermissionRequestChromeClient(callback) {

    /**
     * The same fragment callback also receives load notifications.
     */
    private val webCallback: VkBrowserView.OnWebCallback = callback

    private val fileChooser: VkWebFileChooser = fileChooser

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            if (AppSettings.sessionEnabled) {
                WebLogger.d("${consoleMessage.message()}, ${consoleMessage.lineNumber()}, ${consoleMessage.sourceId()}")
            }
        }
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Fires each time 100 is reported, and super is not called.
        if (newProgress == 100) {
            webCallback.onWebLoaded()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Super's result is ignored. This method always returns true, even after an exception is
        // logged, and for WebView true means filePathCallback will be handled.
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        try {
            // The WebView callback is stored before the chooser opens so the chosen files can
            // reach it; the select callback does nothing.
            fileChooser.update(
                filePathCallback = filePathCallback,
                onSelectCallback = NoOpUriCallback
            )
            val types = (fileChooserParams?.acceptTypes).takeIf { !it.isNullOrEmpty() }
            val acceptType = types?.joinToString()
                ?.takeIf { it.isNotEmpty() }
                ?.split(",")
                ?.toTypedArray()
                ?: arrayOf("*/*")
            // Without params, capture defaults to enabled and the mode to MODE_OPEN.
            fileChooser.showChooser(
                mimeTypes = acceptType,
                enableCapture = fileChooserParams?.isCaptureEnabled ?: true,
                chooserMode = fileChooserParams?.mode ?: WebChromeClient.FileChooserParams.MODE_OPEN
            )
        } catch (e: Throwable) {
            // Any Throwable from update or showChooser is only logged, and only when
            // sessionEnabled is on.
            if (AppSettings.sessionEnabled) {
                WebLogger.e("error on file chooser: ${e.message}")
            }
        }
        return true

    }

    /**
     * A shared select callback that does nothing.
     */
    private object NoOpUriCallback : (Uri) -> Unit {
        override fun invoke(p1: Uri) {}
    }
}
