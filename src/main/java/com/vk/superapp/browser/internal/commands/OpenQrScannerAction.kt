/*
 * Starts the QR scanner once camera access is granted. It publishes the grant, then uses the
 * router's fragment to launch the scan intent for a result, limited to the app's own package. The
 * request code tells a secondary scan (1000) from a primary one (1001).
 */
package com.vk.superapp.browser.internal.commands

import android.content.Intent
import bridges.superappUiRouter
import com.vk.superapp.browser.ui.router.BaseBrowserSuperrappUiRouter
import com.vk.superapp.browser.utils.VkUiPermissionGranted
import com.vk.superapp.browser.utils.eventBus
import info.dombezzabot.client.R

internal class OpenQrScannerAction(private val command: VkUiOpenQRCommand) : Function0<Unit> {
    override fun invoke() {
        eventBus.publishEvent(VkUiPermissionGranted(command.requestId, listOf("camera")))

        val requestCode = when {
            command.secondaryScan -> 1000
            else -> 1001
        }

        val router = superappUiRouter as BaseBrowserSuperrappUiRouter

        val fragment = router.fragment
        // With no fragment nothing is launched and no error is shown.
        if (fragment != null) {
            try {
                val intent = Intent("com.vk.camera.SCAN_QR")
                intent.setPackage(fragment.context?.packageName)
                fragment.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                fragment.context?.getString(R.string.vk_apps_error_has_occured)?.let {
                    router.showToast(it)
                }
            }
        }
    }
}
