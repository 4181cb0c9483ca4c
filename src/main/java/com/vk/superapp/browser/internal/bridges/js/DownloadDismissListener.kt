/*
 * Sends the web app a DOWNLOAD_FILE failure with USER_DENIED when the download dialog is
 * dismissed.
 */
package com.vk.superapp.browser.internal.bridges.js

import android.content.DialogInterface
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class DownloadDismissListener(private val bridge: JsVkBrowserCoreBridge) :
    DialogInterface.OnDismissListener {
    /**
     * Runs on every dismissal, whatever caused it, and ignores the dialog argument.
     */
    override fun onDismiss(dialog: DialogInterface?) = with(bridge) {
        sendEventFailed(JsApiMethodType.DOWNLOAD_FILE, VkAppsErrors.Client.USER_DENIED)
    }
}
