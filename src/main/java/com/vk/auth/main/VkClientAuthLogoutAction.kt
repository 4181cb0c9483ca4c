/*
 * Logout action that clears the current access token, the account for the token's user, the API
 * credentials and the saved profile, then hands the logout reason to a UI-thread task. Without a
 * token, the account of UserId.DEFAULT is cleared.
 */
package com.vk.auth.main

import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.core.utils.ThreadUtils
import io.reactivex.rxjava3.functions.Action

class VkClientAuthLogoutAction(private val reason: LogoutReason, private val token: VKAccessToken?) : Action {

    override fun run() {
        val userId = token?.userId ?: UserId.DEFAULT
        val context = VkClientAuthLib.appContext
        val config = VK.config

        VK.authManager?.clearAccessToken()
        VkClientAuthLib.authModel.accountManagerRepository?.clearAccount(userId)

        // Failures while resetting credentials or the profile are swallowed, so the UI task still
        // runs.
        try {
            SuperappApiCore.apiManager.setCredentials(
                listOf(
                    VKApiCredentials(
                        expiresInSec = 0,
                        createdMs = 0,
                        userId = UserId.DEFAULT,
                        accessToken = "",
                        secret = null
                    )
                )
            )
            VkClientAuthLib.clientStorage.saveProfileInfo(null)
        } catch (_: Throwable) {
        }
        VkClientAuthLib.authModel.libverifyInfo.useLibverify
        ThreadUtils.runUiThread(LogoutUiTask(reason))
    }
}
