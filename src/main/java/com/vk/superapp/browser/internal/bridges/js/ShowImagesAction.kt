/*
 * Checks the requested start index against the image list, then asks the superapp UI router to
 * show the images through ShowImagesOnFragment, and reports SHOW_IMAGES success or failure through
 * the bridge.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.ui.router.BaseBrowserSuperrappUiRouter
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject
import superapp.SuperappBridgeRegistry

internal class ShowImagesAction(
    private val index: Int,
    private val images: List<WebImage>,
    private val bridge: JsVkBrowserCoreBridge
) : () -> Unit {

    override fun invoke() {
        // A negative index fails at once with INVALID_PARAMS.
        if (index < 0) {
            return with(bridge) {
                sendEventFailed(JsApiMethodType.SHOW_IMAGES, VkAppsErrors.Client.INVALID_PARAMS)
            }
        }
        // The index must be below the list size. For example, with 3 images an index of 3 fails,
        // and an empty list fails for any index.
        if (images.size <= index) {
            return with(bridge) {
                sendEventFailed(JsApiMethodType.SHOW_IMAGES, VkAppsErrors.Client.INVALID_PARAMS)
            }
        }
        // An unchecked cast: if the registered router is not a BaseBrowserSuperrappUiRouter, this
        // throws ClassCastException.
        val superappUiRouter =
            SuperappBridgeRegistry.superappUiRouter as BaseBrowserSuperrappUiRouter

        // The router call sits inside run so that it happens only when the list is non-empty.
        // Success is reported as soon as that call returns, without waiting for the images to be
        // displayed.
        val successBridge: Boolean = images.isNotEmpty() && run {
            superappUiRouter.runOnUiThreadWithFragment(
                BaseBrowserSuperrappUiRouter.ShowImagesOnFragment(images, index)
            )
            true
        }

        if (successBridge) {
            bridge.sendEventSuccess(
                JsApiMethodType.SHOW_IMAGES,
                null,
                JSONObject().put("result", true)
            )
        } else {
            bridge.sendEventFailed(JsApiMethodType.SHOW_IMAGES, VkAppsErrors.Client.UNKNOWN_ERROR)
        }
    }
}
