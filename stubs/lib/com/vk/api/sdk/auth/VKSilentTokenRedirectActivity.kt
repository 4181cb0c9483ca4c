// Stand-in for VK's sign-in step (the SDK's redirect activity and silent-auth handler can't be built here, see
// the README): it takes the redirect that VK ID's web sign-in sends to vk_external_oauth_redirect_url, builds the
// SilentAuthInfo from its payload and hands it to the app's exchanger off the main thread.
package com.vk.api.sdk.auth

import android.app.Activity
import android.os.Bundle
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfo
import kotlin.concurrent.thread
import org.json.JSONObject

class VKSilentTokenRedirectActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payload = intent.data?.getQueryParameter("payload")?.let { runCatching { JSONObject(it) }.getOrNull() }
        val exchanger = silentTokenExchanger
        if (payload != null && exchanger != null) {
            val user = payload.optJSONObject("user")
            // ttl is given in seconds; none means the token does not expire
            val ttl = payload.optLong("ttl")
            val info = SilentAuthInfo(
                userId = UserId(user?.optLong("id") ?: 0L),
                uuid = payload.optString("uuid"),
                token = payload.optString("token"),
                expireTime = if (ttl > 0) System.currentTimeMillis() + ttl * 1000 else -1,
                firstName = user?.optString("first_name").orEmpty(),
                lastName = user?.optString("last_name").orEmpty(),
                phone = user?.optString("phone")
            )
            // The exchange blocks until the app's backend answers.
            thread { exchanger.exchangeSilentToken(info, SilentAuthSource.BY_OAUTH) }
        }
        finish()
    }

    companion object {
        /** The app's exchanger of VK silent tokens, set when the app starts. */
        @JvmStatic
        var silentTokenExchanger: VkSilentTokenExchanger? = null
    }
}
