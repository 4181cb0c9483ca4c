/*
 * Builds an OAuthProvider for a VkOAuthService by looking up the provider's class name in
 * OAuthLibsInfo and instantiating that class reflectively through its public constructor that
 * takes a single Context. Only services listed in supportedServices are accepted, and the
 * factory's context is passed on to every provider it creates.
 */
package com.vk.auth.oauth.provider

import android.content.Context
import com.vk.auth.oauth.OAuthLibsInfo
import com.vk.auth.oauth.OAuthProvider
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.provider.ReflectionBasedOAuthProviderFactoryKt.supportedServices

/**
 * Uses reflection to create [OAuthProvider] instances.
 */
class ReflectionBasedOAuthProviderFactory(private val context: Context) : OAuthProviderFactory {
    override fun create(service: VkOAuthService): OAuthProvider {
        // An unsupported service fails with IllegalStateException from error() before any class
        // lookup happens.
        if (service in supportedServices) {
            val className = OAuthLibsInfo.providerClassNames[service]
                ?: throw IllegalStateException("Class name for $service service is not found.")
            try {
                val instanceClass = Class.forName(className)
                val argTypes = arrayOf(Context::class.java)
                val constructor = instanceClass.getConstructor(*argTypes)
                val args = arrayOf<Any?>(context)
                return constructor.newInstance(*args) as OAuthProvider
            } catch (ex: ClassNotFoundException) {
                error("Dependency is not found for VkOAuthService.$service")
            }
        } else {
            error("Unsupported oauth service: $service.")
        }
    }
}
