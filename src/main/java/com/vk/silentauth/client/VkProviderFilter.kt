package com.vk.silentauth.client

/**
 * Decides whether the app of a silent-auth provider package may be used for the external auth.
 */
interface VkProviderFilter {

    /**
     * True when the provider app [providerPackage] passes the filter.
     */
    fun checkProvider(providerPackage: String?): Boolean
}
