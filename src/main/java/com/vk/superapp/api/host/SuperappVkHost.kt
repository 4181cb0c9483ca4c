/*
 * Applies a stored host override at construction. Preference is initialized before it is read. A
 * non-empty stored string is assigned to VKHost.mutableHost, while an empty or missing value keeps
 * the default host.
 */
package com.vk.superapp.api.host

import android.app.Application
import com.google.android.play.core.assetpacks.zzz
import com.vk.api.sdk.VKHost
import com.vk.core.extensions.emptyToNull
import com.vk.core.preference.Preference

internal class SuperappVkHost(context: Application) {

    private val assetPacks = zzz()

    private val pendingItems = mutableListOf<Any>()

    init {
        Preference.initIfNeeded(context)

        val host = Preference
            .getString("com.vk.superapp.core.host", "vk_sak_core_host", "")
            .emptyToNull()

        if (host != null) {
            VKHost.mutableHost = host
        }
    }
}
