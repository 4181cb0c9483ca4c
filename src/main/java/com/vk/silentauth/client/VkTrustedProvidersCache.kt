/*
 * Holds the allow-lists for silent-auth providers: a fixed list of weighted package and digest
 * entries, and a server-loaded list cached after the first successful request. Only
 * getSilentAuthProvidersSingle writes the cache.
 */
package com.vk.silentauth.client

import com.google.android.gms.measurement.internal.toUiObservable
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthSilentAuthProvider
import io.reactivex.rxjava3.core.Single
import superapp.SuperappBridgeRegistry

object VkTrustedProvidersCache {
    /**
     * This is null until a load succeeds. An empty server response stores an empty list, which
     * then counts as loaded.
     */
    var trustedProviders: List<VkAuthSilentAuthProvider>? = null
        private set
    /**
     * Each package has two entries with different digests, so either signing certificate matches.
     * The first argument is the weight, from 3 down to 1.
     */
    val knownProviders = listOf(
        listOf(
            VkAuthSilentAuthProvider(3, "com.vkontakte.android", "48761eef50ee53afc4cc9c5f10e6bde7f8f5b82f"),
            VkAuthSilentAuthProvider(3, "com.vkontakte.android", "86259288a43f6c409a922bc3ce40ba08085bbadb")
        ),
        listOf(
            VkAuthSilentAuthProvider(2, "com.vk.im", "48761eef50ee53afc4cc9c5f10e6bde7f8f5b82f"),
            VkAuthSilentAuthProvider(2, "com.vk.im", "86259288a43f6c409a922bc3ce40ba08085bbadb")
        ),
        listOf(
            VkAuthSilentAuthProvider(1, "com.vk.calls", "48761eef50ee53afc4cc9c5f10e6bde7f8f5b82f"),
            VkAuthSilentAuthProvider(1, "com.vk.calls", "86259288a43f6c409a922bc3ce40ba08085bbadb")
        )
    ).flatten()

    fun getSilentAuthProvidersSingle(): Single<List<VkAuthSilentAuthProvider>> {
        // Only success writes the cache. On error the Single emits an empty list and the cache
        // stays null, so a later refresh retries.
        return SuperappBridgeRegistry.getSuperappApi().auth.getSilentAuthProviders()
            .toUiObservable(SuperappApiCore.apiManager)
            .singleOrError()
            .doOnSuccess { trustedProviders = it }
            .onErrorReturn { emptyList() }
    }
}
