package com.vk.auth.oauth.vk

import android.net.Uri
import com.vk.api.sdk.VKHost

/**
 * Builds the URIs of the external (provider app) auth.
 */
class VkExternalAuthUriBuilder {

    companion object {
        /**
         * The base URI of the external auth for the provider app [providerPackage]: the VK ID auth
         * page (https://id.<host>/auth, the page VkFastLoginButton opens), without the per-request
         * query. It is the same for every provider; a provider app recent enough for the external
         * auth handles it, which is what VkExternalAuthProviderFilter checks for [providerPackage].
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun buildAppBaseUri(providerPackage: String?): Uri =
            Uri.parse(VKHost.serviceUrl("id")).buildUpon().appendPath("auth").build()
    }
}
