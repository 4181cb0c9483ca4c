/*
 * Works out which OAuth services may be offered, with ESIA as the only candidate. ESIA is included
 * only when the feature toggle lists it and its provider class can be loaded. The list is built on
 * the first read of availableOauthServices and reused after that.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.toggle.anonymous.SakFeatures

internal class OauthPresenterDelegate(
    context: Context
) {

    private val appContext = context.applicationContext

    val availableOauthServices: List<VkOAuthService> get() = availableServices.value

    private val availableServices = lazy {
        ArrayList<VkOAuthService>(2).apply {
            val enabledByToggle = appContext.enabledOauthProviders
                .contains(VkOAuthService.ESIA.name.lowercase())

            if (enabledByToggle && OAuthLibsInfo.isDependencyAdded(VkOAuthService.ESIA)) {
                add(VkOAuthService.ESIA)
            }
        }
    }

    private val Context.enabledOauthProviders: Set<String>
        get() {
            val toggle = SakFeatures.managerSak.getFeatureImpl("vkc_oauth_enable")
            // the provider list only counts while the toggle itself is enabled
            if (toggle == null || !toggle.isEnabled) return emptySet()
            // The value is split on commas, so "esia,ok" gives {"esia", "ok"}, and these are
            // matched against the lowercased enum name. Entries are not trimmed, so "esia, ok"
            // yields " ok". A null value gives an empty set.
            return toggle.value?.split(',')?.toSet().orEmpty()
        }
}
