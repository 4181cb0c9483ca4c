/*
 * Accepts a provider package only if a VIEW intent for that package's base URI resolves to an
 * activity inside that same package.
 */
package com.vk.auth.external

import android.content.Context
import android.content.Intent
import com.vk.auth.oauth.vk.VkExternalAuthUriBuilder
import com.vk.silentauth.client.VkProviderFilter

internal class VkExternalAuthProviderFilter(context: Context) : VkProviderFilter {

    private val packageManager = context.packageManager

    override fun checkProvider(providerPackage: String?): Boolean {
        return Intent(
                Intent.ACTION_VIEW,
                VkExternalAuthUriBuilder.buildAppBaseUri(providerPackage)
            ).let {
                packageManager.resolveActivity(it, 0)
            }?.activityInfo.let {
                // If no activity resolves, or it belongs to a different package, the provider is
                // rejected.
                it != null && it.packageName == providerPackage
            }
    }
}
