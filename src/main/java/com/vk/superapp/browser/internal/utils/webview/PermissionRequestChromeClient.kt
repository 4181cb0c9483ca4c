/*
 * Answers WebView requests for camera and microphone capture. Each requested resource is mapped to
 * an Android runtime permission and checked against the app's grants. Resources already held are
 * collected for granting, and missing ones are collected by permission name. If nothing is
 * missing, the request is granted at once. Otherwise grant and deny actions are built and the host
 * callback is asked for the missing permissions.
 */
package com.vk.superapp.browser.internal.utils.webview

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.webkit.PermissionRequest
import androidx.core.content.ContextCompat
import app.AppSettings
import com.vk.superapp.browser.internal.utils.VKWebChromeClient
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.core.utils.WebLogger

internal open class PermissionRequestChromeClient(
    callback: VkBrowserFragment.Callback
) : VKWebChromeClient() {

    /**
     * This assignment compiles only because VkBrowserFragment.Callback is also an
     * OnWebPermissionRequestCallback.
     */
    private val permissionCallback: VkBrowserView.OnWebPermissionRequestCallback = callback

    /**
     * Resources missing from this map are neither granted nor requested.
     */
    private val resourcePermissionMap: Map<String, String> = mapOf(
        PermissionRequest.RESOURCE_VIDEO_CAPTURE to Manifest.permission.CAMERA,
        PermissionRequest.RESOURCE_AUDIO_CAPTURE to Manifest.permission.RECORD_AUDIO
    )

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (AppSettings.sessionEnabled) {
            WebLogger.d("onPermissionRequest")
        }
        if (request != null) {
            val permissionsToAuto = ArrayList<String>()
            val permissionsToRequest = ArrayList<String>()

            request.resources.forEach {
                val permission = resourcePermissionMap[it]
                if (permission != null) {
                    // With no WebView or context, the permission counts as not held and goes to
                    // the request list.
                    val webView = webView
                    val context = webView?.context
                    val allowed = webView != null && context != null && ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED
                    // The lists hold different kinds of strings: permissionsToAuto keeps WebView
                    // resource names for grant(), while permissionsToRequest keeps Android
                    // permission names.
                    if (allowed) {
                        permissionsToAuto.add(it)
                    }
                    else {
                        permissionsToRequest.add(permission)
                    }
                }
            }
            // Also reached when no resource was mapped, which grants an empty array.
            if (permissionsToRequest.isEmpty()) {
                request.grant(permissionsToAuto.toTypedArray())
            }
            else {
                PermissionGrantAction(
                    context = this,
                    permissionToAuto = permissionsToAuto,
                    request = request,
                    browserPermissionToRequest = permissionsToRequest
                )
                PermissionDenyAction(
                    context = this,
                    permissionToAuto = permissionsToAuto,
                    request = request,
                    browserPermissionToRequest = permissionsToRequest
                )
                permissionCallback.onWebPermissionRequest(permissionsToRequest)
            }
        }
    }
}
