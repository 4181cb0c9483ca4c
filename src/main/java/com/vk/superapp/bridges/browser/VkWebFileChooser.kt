package com.vk.superapp.bridges.browser

import android.net.Uri
import android.webkit.ValueCallback

/**
 * Picks files for a web page's file input.
 */
interface VkWebFileChooser {

    /**
     * Sets where the next choice goes: filePathCallback gets the picked files (the page waits for
     * it), onSelectCallback each picked Uri.
     */
    fun update(filePathCallback: ValueCallback<Array<Uri>>?, onSelectCallback: (Uri) -> Unit)

    /**
     * Opens the picker for mimeTypes; chooserMode is a WebChromeClient.FileChooserParams mode.
     */
    fun showChooser(mimeTypes: Array<String>, enableCapture: Boolean, chooserMode: Int)
}
