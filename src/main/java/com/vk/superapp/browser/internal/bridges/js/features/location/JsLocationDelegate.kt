/*
 * Callbacks that a JavaScript bridge runs for location requests. Each nested class is a function
 * object that holds the delegate and, when invoked, reaches the shared core bridge: either its
 * presenter, for the GEO command or the stored location, or its event senders, to answer the page.
 * The permission classes come as a pair: one reports a true result and the other a USER_DENIED
 * error.
 */
package com.vk.superapp.browser.internal.bridges.js.features.location

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class JsLocationDelegate(bridge: JsVkBrowserBridge) {

    /**
     * The same bridge, held through its core type. The nested classes read it through their
     * delegate reference.
     */
    private val coreBridge: JsVkBrowserCoreBridge = bridge

    class GeoCommandExecutor(
        private val delegate: JsLocationDelegate,
        private val location: String
    ) : () -> Unit {
        override fun invoke() {
            // Each step is a safe call, so a missing presenter, controller or GEO command skips
            // execution without an error.
            delegate.coreBridge.presenter
                ?.commandsController
                ?.getCmd(VkUiCommand.GEO)
                ?.execute(location)
        }
    }

    class AllowLocationPermissionSuccess(
        private val delegate: JsLocationDelegate
    ) : () -> Unit {
        override fun invoke() {
            delegate.coreBridge.sendEventSuccess(
                    JsApiMethodType.ALLOW_LOCATION_PERMISSION,
                    data = JSONObject().put("result", true)
            )
        }
    }

    class AllowLocationPermissionFailure(
        private val delegate: JsLocationDelegate
    ) : (List<*>) -> Unit {
        /**
         * The list of lost permissions is ignored, so every failure is reported as USER_DENIED.
         */
        override fun invoke(
            @Suppress("UNUSED_PARAMETER") lostPermissions: List<*>
        ) {
            delegate.coreBridge.sendEventFailed(
                    JsApiMethodType.ALLOW_LOCATION_PERMISSION,
                    VkAppsErrors.Client.USER_DENIED
            )
        }
    }

    class SetLocationHandler(
        private val delegate: JsLocationDelegate,
        private val location: String?
    ) : () -> Unit {
        override fun invoke() {
            // A blank location clears the stored one
            delegate.coreBridge.presenter?.updateLocation(if (location.isNullOrBlank()) null else location)
            // Success is sent even when the presenter is null and no location was stored.
            delegate.coreBridge.sendEventSuccess(JsApiMethodType.SET_LOCATION, data = JSONObject().put("result", true))
        }
    }

    companion object {
        @Deprecated("Unused")
        @JvmField
        val appIds = arrayOf(7787814L, 7058363L, 7787819L, 8061227L)
    }
}
