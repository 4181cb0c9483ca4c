/*
 * Pairs each extended hash from the token with the provider whose uuid sits at the same index in
 * providedUuids. It builds access-token entries from the matching providers and sends the list
 * through the silent-auth info provider. It runs as a Callable so it can be wrapped in a
 * Completable off the main thread.
 */
package com.vk.auth.main

import com.vk.silentauth.SilentTokenProviderInfo
import com.vk.silentauth.client.VkExtendAccessTokenData
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken
import java.util.concurrent.Callable

class ExtendedHashCallable(
    private val token: VkAuthExtendedSilentToken,
    private val providerInfoItems: List<SilentTokenProviderInfo>
) : Callable<Unit> {
    override fun call() {
        val providedHashes = token.providedHashes
        val providedUuids = token.providedUuids
        // Lists of different sizes send an empty list rather than pairing hashes by index.
        val data = if (providedHashes.size != providedUuids.size) {
            emptyList<VkExtendAccessTokenData>()
        } else {

            var index = 0
            val result = ArrayList<VkExtendAccessTokenData>()

            for (item in providedHashes) {
                val uuid = providedUuids.getOrNull(index)
                val provider = if (uuid != null) {
                    // A hash whose uuid matches no provider is dropped, so the result can be
                    // shorter than providedHashes.
                    providerInfoItems.firstOrNull { uuid == it.uuid }
                } else null

                val item = if (provider != null) VkExtendAccessTokenData(provider.appId, item, provider.uuid, provider.photo50)
                else null

                if (item != null) result.add(item)
                index++
            }

            result
        }
        VkClientAuthLib.getVkSilentAuthInfoProvider().sendExtendedHash(data)
    }
}
