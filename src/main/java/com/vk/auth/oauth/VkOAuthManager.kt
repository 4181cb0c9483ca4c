/*
 * Starts an OAuth sign-in for a service by launching the configured auth activity with a
 * VkOAuthRouterInfo (goal AUTH, no silent info) under the "oauthData" extra.
 */
package com.vk.auth.oauth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.auth.DefaultAuthActivity

class VkOAuthManager(
    private val oauthActivityClass: Class<out DefaultAuthActivity>,
    private val handleByService: Collection<VkOAuthService>
) {
    fun handleOAuthLogin(service: VkOAuthService, context: Context, serviceAuthType: Bundle? = null): Boolean {
        // Services listed in handleByService are not launched and the method returns false; true
        // means the activity was started.
        if (handleByService.contains(service)) return false

        val authInfo = VkOAuthRouterInfo(
            oAuthService = service,
            silentAuthInfo = null,
            args = serviceAuthType,
            goal = VkOAuthGoal.AUTH
        )

        val intent = Intent(context, oauthActivityClass).putExtra("oauthData", authInfo)
        // NEW_TASK lets startActivity work when context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)

        return true
    }
}
