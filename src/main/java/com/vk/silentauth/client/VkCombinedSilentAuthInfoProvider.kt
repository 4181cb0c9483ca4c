/*
 * Merges several silent-auth info providers into one. Lookups go to each provider in list order
 * and their users are concatenated. Cancel, extended-hash, API-version and app-id calls are
 * forwarded to every provider. The services providers are gathered into a combined one once, at
 * construction.
 */
package com.vk.silentauth.client

import android.os.SystemClock
import com.vk.silentauth.SilentAuthInfo
import java.util.concurrent.TimeUnit
import kotlin.math.max

class VkCombinedSilentAuthInfoProvider(private val providers: List<SilentAuthInfoProvider>) : SilentAuthInfoProvider {
    /**
     * The mapped services providers are copied into a new ArrayList at construction, so this value
     * does not follow later provider changes.
     */
    override val servicesProvider: VkSilentAuthServicesProvider = VkSilentAuthServicesProvider.Combined(ArrayList(providers.map { it.servicesProvider }))

    override val defaultTimeout: Long
        get() = TimeUnit.SECONDS.toMillis(30)

    fun forEachProvider(f: (SilentAuthInfoProvider) -> Unit) {
        providers.forEach(f)
    }

    override fun canUsersExist(): Boolean {
        // True if at least one provider says users may exist; an empty provider list gives false.
        return providers.any { it.canUsersExist() }
    }

    override fun getSilentAuthInfos(timeout: Long): List<SilentAuthInfo> {
        val startTimeMs = SystemClock.elapsedRealtime()

        return ArrayList<SilentAuthInfo>().apply {
            providers.forEach {
                val startedIn = SystemClock.elapsedRealtime() - startTimeMs
                // Each provider gets only what is left of the shared budget. For example, with
                // timeout 30000 and 12000 ms already spent, the next provider gets 18000. Once the
                // budget is used up, later providers are still called, with 0.
                val currentTimeout = max(0L, timeout - startedIn)
                addAll(it.getSilentAuthInfos(currentTimeout))
            }
        }
    }

    override fun onCancelSilentAuth() {
        forEachProvider { it.onCancelSilentAuth() }
    }

    override fun sendExtendedHash(extendAccessTokenDataItems: List<VkExtendAccessTokenData>) {
        forEachProvider { it.sendExtendedHash(extendAccessTokenDataItems) }
    }

    override fun setApiVersion(apiVersion: String) {
        forEachProvider { it.setApiVersion(apiVersion) }
    }

    override fun setAppId(appId: Int) {
        forEachProvider { it.setAppId(appId) }
    }
}
