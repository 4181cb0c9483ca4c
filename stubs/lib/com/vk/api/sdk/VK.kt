// Stand-in for VK's Android SDK (com.vk.api.sdk; the version the code calls is not served here):
// the SDK entry point with the members its callers use. The token lives in the config's storage.
package com.vk.api.sdk

import android.content.Context
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthManager
import com.vk.dto.common.id.UserId

object VK {
    @JvmStatic
    lateinit var config: VKApiConfig
        private set

    @JvmStatic
    val authManager: VKAuthManager
        get() = VKAuthManager(config.keyValueStorage)

    @JvmStatic
    fun setConfig(config: VKApiConfig) {
        this.config = config
    }

    /** The app id is the integer resource com_vk_sdk_AppId (0 when the app defines none). */
    @JvmStatic
    fun getAppId(context: Context): Int {
        val id = context.resources.getIdentifier("com_vk_sdk_AppId", "integer", context.packageName)
        return if (id == 0) 0 else context.resources.getInteger(id)
    }

    @JvmStatic
    fun setCredentials(userId: UserId, accessToken: String, secret: String?, expiresInSec: Int, createdMs: Long) {
        VKAccessToken(userId, accessToken, secret, expiresInSec, createdMs).save(config.keyValueStorage)
    }

    /** Keeps the first credentials as the token; an empty list clears it. */
    @JvmStatic
    fun setCredentials(credentials: List<VKApiCredentials>) {
        val first = credentials.firstOrNull() ?: return authManager.clearAccessToken()
        setCredentials(first.userId, first.accessToken, first.secret, first.expiresInSec, first.createdMs)
    }
}
