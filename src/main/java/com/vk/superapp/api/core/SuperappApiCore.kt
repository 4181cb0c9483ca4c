/*
 * Holds the process-wide SuperappConfig and lazily derives the API manager, its config, a
 * BaseLoader and host handling from it. config must be assigned before any lazy value or getter
 * that reads it is first used, or lateinit access throws. A host change updates VKHost, is
 * persisted through Preference and is passed to the listeners held by SuperappVkHost.
 */
package com.vk.superapp.api.core

import android.text.TextUtils

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.auth.VKAccessTokenProvider
import com.vk.core.apps.BuildInfo
import com.vk.core.apps.VkBuildAppStore
import com.vk.core.apps.VkBuildConfig
import com.vk.core.preference.Preference
import com.vk.superapp.api.BaseLoader
import com.vk.superapp.api.host.SuperappVkHost
import com.vk.superapp.core.SuperappConfig

import kotlin.collections.ArraysUtilJVM

object SuperappApiCore {

    lateinit var config: SuperappConfig

    /**
     * The chain runs config.apiProvider, then provide(), then the manager's config, each resolved
     * once, so later changes to config.apiProvider are not seen.
     */
    private val apiProviderLazy = lazy { config.apiProvider }
    val apiManager: VKApiManager get() = apiManagerLazy.value
    private val apiManagerLazy = lazy { apiProviderLazy.value.provide() }
    private val settingsLazy = lazy { apiManager.config.anonymousTokenProvider.value as VKAccessTokenProvider }
    val baseLoader = lazy { BaseLoader { apiManager.config } }
    val apiAppId get() = apiConfig.appId
    val deviceId get() = apiConfig.deviceId.value
    internal val apiConfig: VKApiConfig get() = apiConfigLazy.value
    val debugConfig: SuperappConfig.DebugConfig get() = config.debugConfig
    val executorProvider: SuperappConfig.ExecutorProvider get() = config.executorProvider

    private val apiConfigLazy = lazy { apiManager.config }
    private val vkHostLazy = lazy { SuperappVkHost(config.appContext) }
    private val isLoggedInLazy = lazy {
        ArraysUtilJVM.activeAccessToken(apiManager.executor.credentials.value).length > 0
    }

    fun hasInAppBilling(): Boolean {
        val buildType = BuildInfo.buildType
        // Debug builds read the store from BuildInfo and other builds from VkBuildConfig; for
        // example, a release build on GOOGLE gives true, while a beta build on GOOGLE gives false.
        val buildAppStore = if (TextUtils.equals("debug", buildType)) {
            BuildInfo.appStore.value
        } else {
            VkBuildConfig.appStore.value
        }
        return buildAppStore == VkBuildAppStore.GOOGLE && !TextUtils.equals("beta", buildType)
    }

    fun setVKHostInternal(host: String) {
        val vkHost = vkHostLazy.value
        // The global host is set and persisted before listeners run, so a listener that queries
        // VKHost sees the new value.
        VKHost.mutableHost = host
        Preference.set("com.vk.superapp.core.host", "vk_sak_core_host", host)
        vkHost.pendingItems.forEach { it.invoke(host) }
    }

    fun addVKHostListenerInternal(body: (String?) -> Unit) {
        vkHostLazy.value.pendingItems.add(body)
        // A new listener is called at once with the current host and then again on every later
        // setVKHostInternal call.
        body(VKHost.mutableHost)
    }

    fun getOauthHost(): String? = debugConfig.debugOAuthHost()
}
