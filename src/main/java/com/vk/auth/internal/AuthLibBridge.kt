/*
 * A process-wide singleton holds the common config passed to init and exposes its parts through
 * getters that read that config on each access. init must run before any config-backed getter or
 * credentialsManager is used, or reading the lateinit config throws
 * UninitializedPropertyAccessException. The phone validation manager and URL provider are built
 * when the object loads, independent of config.
 */
package com.vk.auth.internal

import android.content.Context

import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.exchangetoken.ExchangeTokenRepository
import com.vk.auth.main.AuthModel
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.TrustedHashProvider
import com.vk.auth.main.UsersStore
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.oauth.vk.VkExternalAuthUrlProvider
import com.vk.auth.validation.VkPhoneValidationManager
import com.vk.superapp.core.utils.VKCLogger

object AuthLibBridge {

    /**
     * Assigned only through init; calling init again swaps the config seen by the getters below.
     */
    lateinit var config: VkConnectCommonConfig
        private set

    /**
     * Resolved once on first access and cached, so a later init does not change it; null when the
     * config has no provider.
     */
    val credentialsManager: VkCredentialsManager? by lazy { config.credentialsManagerProvider?.invoke().also { VKCLogger.d("VkCredentialsManager: $it") } }

    val phoneValidationManager = VkPhoneValidationManager()

    val externalAuthUrlProvider = VkExternalAuthUrlProvider()

    val appContext: Context get() = config.appContext

    val authActivityClass: Class<*> get() = config.authActivityClass

    val authStatSender: AuthStatSender get() = config.authStatSender

    val exchangeTokenRepository: ExchangeTokenRepository get() = config.exchangeTokenRepository

    val oAuthManager: VkOAuthManager get() = config.oauthManager

    val signUpModel: AuthModel get() = config.signUpModel

    val trustedHashProvider: TrustedHashProvider get() = config.trustedHashProvider

    val usersStore: UsersStore get() = config.usersStore

    fun init(config: VkConnectCommonConfig) {
        this.config = config
        // Applies the config's logging flag globally to VKCLogger.
        VKCLogger.enabled = config.loggerEnabled
    }
}
