/*
 * Fails the GET_GEODATA request with USER_DENIED on the command's bridge; with no bridge nothing
 * is sent.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class GeoDeniedCallback(private val command: VkUiGetGeoCommand) :
    Function1<List<String>, Unit> {

    override fun invoke(it: List<String>) {
        command.bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.USER_DENIED)
    }
}
