package com.vk.superapp.browser.internal.utils.webview

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.webkit.PermissionRequest
import androidx.core.content.ContextCompat

/**
 * Runs once the host has asked the user for browserPermissionToRequest: grants the page the
 * resources already allowed (permissionToAuto) plus those whose Android permission is now granted.
 */
internal class PermissionGrantAction(
    private val context: PermissionRequestChromeClient,
    private val permissionToAuto: List<String>,
    private val request: PermissionRequest,
    private val browserPermissionToRequest: List<String>
) : () -> Unit {

    override fun invoke() {
        val appContext = context.webView?.context
        val granted = ArrayList(permissionToAuto)
        browserPermissionToRequest.forEach { permission ->
            val resource = resourceOf(permission) ?: return@forEach
            if (appContext != null && ContextCompat.checkSelfPermission(appContext, permission) == PERMISSION_GRANTED) {
                granted.add(resource)
            }
        }
        if (granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
    }

    companion object {
        /**
         * The web resource an Android permission stands for: camera for video, microphone for
         * audio.
         */
        fun resourceOf(permission: String): String? = when (permission) {
            Manifest.permission.CAMERA -> PermissionRequest.RESOURCE_VIDEO_CAPTURE
            Manifest.permission.RECORD_AUDIO -> PermissionRequest.RESOURCE_AUDIO_CAPTURE
            else -> null
        }
    }
}
