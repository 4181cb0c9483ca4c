/*
 * Continues a geolocation request. It announces the location grant, checks that the host activity
 * is alive, then either requests the location at once or shows the location confirmation sheet
 * through the UI router. The allowed flag is passed on to both paths, and checkBackground decides
 * whether the bridge must approve background work first.
 */
package com.vk.superapp.browser.internal.commands

import androidx.compose.ui.focus.`BeyondBoundsLayoutKt$$ExternalSyntheticOutline0`
import bridges.superappUiRouter
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.browser.utils.VkUiPermissionGranted
import com.vk.superapp.browser.utils.eventBus
import com.vk.superapp.core.errors.VkAppsErrors

internal class GetGeoPermissionAction(
    private val command: VkUiGetGeoCommand,
    private val checkBackground: Boolean,
    private val allowed: Boolean
): Function0<Unit> {

    override fun invoke() {
        // The event is published before the activity check, so it goes out even when the request
        // then fails.
        eventBus.publishEvent(VkUiPermissionGranted(command.requestId, listOf("location")))

        val activity = command.fragment.activity
        // A missing, finishing or destroyed activity fails the request with UNKNOWN_ERROR before
        // any UI is touched.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            command.bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }

        val permissionsHandler = command.permissionsHandler
        // A null handler counts as not granted and leads to the confirmation path.
        val isGranted = permissionsHandler != null &&
            (permissionsHandler as VkUiCommandsController).grantedPermissions
                .contains(`BeyondBoundsLayoutKt$$ExternalSyntheticOutline0`.getSakdfxq(1))
        if (isGranted) {
            command.requestLocation(allowed)
        } else {
            if (checkBackground) {
                // Without a bridge or without permission to work in background nothing is shown
                if (command.bridge?.checkForBackgroundWork(JsApiMethodType.GET_GEODATA, true) != true) {
                    return
                }
            }

            (superappUiRouter as StackSuperrappUiRouter).openConfirmationScreen(
                SuperappUiRouterBridge.ClientPermission.Location,
                showGeoBottomSheet(command, allowed)
            )
            // The show event is logged only after the sheet is opened, not on the early return.
            command.analytics?.addSettingsBoxEvent("get_geodata", "show")
        }
    }
}
