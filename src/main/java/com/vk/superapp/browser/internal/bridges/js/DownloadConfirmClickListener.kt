/*
 * Dialog click handler for a file download. It starts a storage permission check and passes
 * DownloadFileAction and PermissionDeniedHandler as the two callbacks. The url, filename and
 * requestId captured at construction are forwarded unchanged to DownloadFileAction.
 */
package com.vk.superapp.browser.internal.bridges.js

import android.content.Context
import android.content.DialogInterface
import com.vk.permission.PermissionHelper
import info.dombezzabot.client.R

internal class DownloadConfirmClickListener(
    private val bridge: JsVkBrowserCoreBridge,
    private val context: Context,
    private val url: String,
    private val filename: String,
    private val requestId: String
) : DialogInterface.OnClickListener {
    /**
     * The same flow runs whichever button was clicked, because both the dialog and which are
     * ignored. The same string resource is passed for both text arguments.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        PermissionHelper.checkAndRequestPermissionsWithCallback(
            context,
            PermissionHelper.HIGHER_ANDROID_PERMISSIONS_STORAGE,
            R.string.vk_permissions_storage,
            R.string.vk_permissions_storage,
            DownloadFileAction(bridge, context, url, filename, requestId),
            PermissionDeniedHandler(bridge)
        )
    }
}
