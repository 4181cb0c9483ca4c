/*
 * Clears a silent-auth info provider's cache when it is the cached kind; other providers are left
 * untouched.
 */
package com.vk.auth.ui.fastlogin

import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.silentauth.client.SilentAuthInfoProvider

internal object ClearSilentAuthCacheAction : Function1<SilentAuthInfoProvider, Unit> {
    override fun invoke(provider: SilentAuthInfoProvider) {
        (provider as? CachedSilentAuthInfoProvider)?.clearCache()
    }
}
