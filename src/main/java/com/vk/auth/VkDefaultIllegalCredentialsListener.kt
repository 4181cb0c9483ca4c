/*
 * Reacts to API reports of invalid credentials or a deactivated user by logging the session out
 * through the superapp auth bridge. Both handlers skip methods listed in ignoredMethods and do
 * nothing when the stored access token is null or blank. Ban info or deactivation info is saved on
 * the bridge, which is cast to DefaultVkConnectAuthBridge, so any other registered bridge type
 * makes the cast throw. Both handlers are synchronized on the listener instance and call
 * onIllegalCredentialsAction last.
 */
package com.vk.auth

import android.content.Context
import android.content.Intent
import com.vk.api.sdk.VKApiIllegalCredentialsListener
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.core.extensions.startActivityWithNewTaskFlag
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.DefaultVkConnectAuthBridge
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.dto.DeactivatedInfo
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.utils.VKCLogger
import org.json.JSONObject
import superapp.SuperappBridgeRegistry

class VkDefaultIllegalCredentialsListener(
    private val context: Context
) : VKApiIllegalCredentialsListener {

    /**
     * Open the ban screen if true
     */
    private val showBanScreen = false

    /**
     * Open passport when the user is deactivated
     */
    private val openPassport = false

    /**
     * This action runs at the end of both handlers; as set here, it does nothing.
     */
    private val onIllegalCredentialsAction: () -> Unit = {}

    @Synchronized
    override fun onInvalidCredentials(method: String, errorResponse: JSONObject?, refresh: UserId) {
        if (method in ignoredMethods) return
        val token = SuperappBridgeRegistry.superappAuth.getAuth().accessToken
        if (token.isNullOrBlank()) return

        // Any error body is treated as a ban: a non-null JSON object gives USER_BANNED, and null
        // gives AT_EXPIRED.
        val logoutReason = if (errorResponse != null) {
            LogoutReason.USER_BANNED
        } else {
            LogoutReason.AT_EXPIRED
        }
        val banInfo: BanInfo?
        if (errorResponse != null) {
            // The parsed ban info is saved on the bridge before logout is called, so it is already
            // set while logout runs.
            banInfo = BanInfo.parse(errorResponse)
            (SuperappBridgeRegistry.superappAuth as DefaultVkConnectAuthBridge).banInfo = banInfo
        } else {
            banInfo = null
        }
        SuperappBridgeRegistry.superappAuth.logout(logoutReason)
        // This block runs only when showBanScreen is true and a ban was parsed; it opens the
        // browser activity in a new task with SINGLE_TOP.
        if (showBanScreen && banInfo != null) {
            val intent = VkBrowserActivity.createIntent(
                context = context,
                fragmentClass = VkAuthBrowserFragment::class.java,
                args = VkAuthBrowserFragment.createArgsForBanedUser(banInfo)
            ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivityWithNewTaskFlag(intent)
        }
        onIllegalCredentialsAction()
    }

    @Synchronized
    override fun onUserDeactivated(userId: UserId, method: String) {
        if (method in ignoredMethods) return
        val token = SuperappBridgeRegistry.superappAuth.getAuth().accessToken
        if (token.isNullOrBlank()) return

        SuperappBridgeRegistry.superappAuth.logout(LogoutReason.USER_DEACTIVATED)
        (SuperappBridgeRegistry.superappAuth as DefaultVkConnectAuthBridge).deactivatedInfo = DeactivatedInfo(token)
        if (openPassport) {
            VKCLogger.d("open passport")
            val args = VkAuthBrowserFragment.createArgsForPassport(token, null, false)
            val intent = VkBrowserActivity.createIntent(
                context = context,
                fragmentClass = VkAuthBrowserFragment::class.java,
                args = args
            ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivityWithNewTaskFlag(intent)
        }
        onIllegalCredentialsAction()
    }

    companion object {
        private val ignoredMethods = arrayOf(
            "auth.logout"
        )
    }
}
