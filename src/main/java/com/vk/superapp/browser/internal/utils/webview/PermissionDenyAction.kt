package com.vk.superapp.browser.internal.utils.webview

import android.webkit.PermissionRequest

/**
 * Runs when the user refused browserPermissionToRequest: the page still gets the resources already
 * allowed (permissionToAuto), and the request is denied when there are none.
 */
internal class PermissionDenyAction(
    private val context: PermissionRequestChromeClient,
    private val permissionToAuto: List<String>,
    private val request: PermissionRequest,
    private val browserPermissionToRequest: List<String>
) : () -> Unit {

    override fun invoke() {
        if (permissionToAuto.isEmpty()) request.deny() else request.grant(permissionToAuto.toTypedArray())
    }
}
