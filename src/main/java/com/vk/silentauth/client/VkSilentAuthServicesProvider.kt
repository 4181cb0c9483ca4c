/*
 * Finds installed services that answer the silent-auth info action and keeps only those whose
 * package name and signing digest match a provider entry, returning their component names. Default
 * queries the package manager and matches each service against the built-in list plus the server
 * list from VkTrustedProvidersCache. It then drops the host app's own package and any package the
 * filter rejects, and sorts only if a comparator is given. Combined concatenates the results of
 * several providers in list order and does not remove duplicates.
 */
package com.vk.silentauth.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.vk.auth.external.VkExternalAuthProviderComparator
import com.vk.silentauth.SilentAuthInfoUtils

interface VkSilentAuthServicesProvider {
    fun getSilentAuthServices(refresh: Boolean): ArrayList<ComponentName>

    class Default @JvmOverloads constructor(
        context: Context,
        private val providerFilter: VkProviderFilter = VkProviderFilter.default,
        private val providerComparator: VkExternalAuthProviderComparator? = null
    ) : VkSilentAuthServicesProvider {

        private val appContext = context.applicationContext

        override fun getSilentAuthServices(refresh: Boolean): ArrayList<ComponentName> {
            val silentAuthIntent = Intent("com.vk.silentauth.action.GET_INFO")
            val flags = 0
            val resolveInfos = appContext.packageManager.queryIntentServices(silentAuthIntent, flags)
            // known providers first, then the ones loaded from the server (loaded now only on refresh)
            val allProviders = VkTrustedProvidersCache.knownProviders + VkTrustedProvidersCache.run {
                when {
                    // The server list is requested only when refresh is true and nothing is cached
                    // yet. Otherwise the cached list is used, which is empty before any successful
                    // load.
                    !refresh || trustedProviders != null -> {
                        trustedProviders.orEmpty()
                    }
                    else -> {
                        // blockingGet holds the calling thread until the request finishes. A
                        // failed request yields an empty list rather than an exception, so only
                        // the built-in providers remain.
                        getSilentAuthProvidersSingle().blockingGet()
                    }
                }
            }
            val services = resolveInfos
                .mapNotNull { it.serviceInfo }
                .mapNotNull { serviceInfo ->
                    val certsHash = SilentAuthInfoUtils.calculateDigestHex(appContext, serviceInfo.packageName)
                    // The first entry matching both package and digest wins, so a package signed
                    // with an unlisted certificate is dropped. The matched entry's weight is
                    // passed on for the comparator.
                    val provider = allProviders.find { provider ->
                        serviceInfo.packageName == provider.packageName && certsHash == provider.digest
                    } ?: return@mapNotNull null

                    VkExternalAuthProviderInfo(ComponentName(serviceInfo.packageName, serviceInfo.name), provider.weight)
                }
                .filter { it.componentName.packageName != appContext.packageName }
                .filter { providerFilter.checkProvider(it.componentName.packageName) }
                .let { providers -> providerComparator?.let { providers.sortedWith(it) } ?: providers }
                .map { it.componentName }

            return ArrayList(services)
        }
    }

    class Combined(private val providers: ArrayList<VkSilentAuthServicesProvider>) : VkSilentAuthServicesProvider {

        override fun getSilentAuthServices(refresh: Boolean): ArrayList<ComponentName> {
            val list = arrayListOf<ComponentName>()
            providers.forEach { provider -> list.addAll(provider.getSilentAuthServices(refresh)) }
            return list
        }
    }
}
