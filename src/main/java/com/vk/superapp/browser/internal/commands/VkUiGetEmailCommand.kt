/*
 * Answers a web app's request for the user's email. If the email scope is already granted, the
 * email is fetched at once. Otherwise, when the bridge allows it, a confirmation sheet is shown:
 * accepting grants the scope and then fetches, while refusing reports a user-denied failure. The
 * fetched result goes back to the page as a success event, any error as a failed event, and
 * analytics record show, allow and deny.
 */
package com.vk.superapp.browser.internal.commands

import bridges.SuperappBridgeProvider
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class VkUiGetEmailCommand(fragment: VkBrowserFragment) : VkUiBaseCommand() {

    private var appId = 0L

    override fun execute(command: String?) {
        // A null command gives an app id of 0; text that is not a number makes toLong throw
        // NumberFormatException.
        appId = command?.toLong() ?: 0

        val hasPermission = permissionsHandler?.hasPermission(VkUiCommandsHandler.SCOPE_EMAIL) == true
        if (hasPermission) {
            fetchEmail()
        } else {
            // If this check returns false or webBridge is null, no sheet is shown and no event is
            // sent from here.
            if (webBridge?.checkForBackgroundWork(JsApiMethodType.GET_EMAIL, true) == true) {
                SuperappBridgeProvider.superappUiRouter.openConfirmationScreen(
                    SuperappUiRouterBridge.ClientPermission.Email,
                    object : WebAppBottomSheetData.OnClickListener {
                        // If permissionsHandler is null, the email is fetched directly and no
                        // "allow" event is logged. Both branches keep this expression-bodied
                        // override returning Unit.
                        override fun onPositive() = permissionsHandler?.addPermission(VkUiCommandsHandler.SCOPE_EMAIL)?.let {
                            // The email is fetched only after the permission grant completes; a
                            // failed grant is reported as a GET_EMAIL failure.
                            disposables?.add(it.subscribe(
                                { fetchEmail() },
                                { error ->
                                    webBridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, error)
                                })
                            )
                            // The "allow" event is logged at tap time, before the grant finishes.
                            analytics?.addSettingsBoxEvent("get_email", "allow")
                            Unit
                        } ?: fetchEmail()

                        override fun onNegative() {
                            webBridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED)
                            analytics?.addSettingsBoxEvent("get_email", "deny")
                        }

                        // Dismissing the sheet counts the same as tapping deny.
                        override fun onCancel() {
                            webBridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED)
                            analytics?.addSettingsBoxEvent("get_email", "deny")
                        }
                    })
                analytics?.addSettingsBoxEvent("get_email", "show")
            }
        }
    }

    private fun fetchEmail() {
        // toInt keeps only the low 32 bits of appId, so ids above Int range wrap around.
        disposables?.add(SuperappBridgeProvider.superappApi.account().getEmail(appId.toInt()).subscribe(
            {
                // The page receives an object with the "sign" and "email" keys.
                val data = JSONObject().apply {
                    put("sign", it.sign)
                    put("email", it.data)
                }
                webBridge?.sendEventSuccess(JsApiMethodType.GET_EMAIL, null, data)
            },
            {
                webBridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, it)
            }
        ))
    }
}
