// Stand-in for VK's Android SDK (com.vk.api.sdk): the settings API calls are made with. The VK host
// comes from VKHost (system property vk.host), so runs can point the SDK at a local stand-in.
package com.vk.api.sdk

import android.content.Context

data class VKApiConfig(
    val context: Context,
    val appId: Int = 0,
    val deviceId: Lazy<String?> = lazy { null },
    val version: String = "5.131",
    val getLanguage: () -> String = { "ru" },
    val keyValueStorage: VKKeyValueStorage = VKPreferencesKeyValueStorage(context),
    val clientSecret: String = "",
    val apiHostProvider: () -> String = { "api." + VKHost.mutableHost }
) {
    val lang: String get() = getLanguage()

    fun buildUpon() = Builder(this)

    class Builder(private var config: VKApiConfig) {
        fun setApiHostProvider(provider: () -> String) = apply { config = config.copy(apiHostProvider = provider) }
        fun setClientSecret(secret: String) = apply { config = config.copy(clientSecret = secret) }
        fun setDeviceID(id: String?) = apply { config = config.copy(deviceId = lazyOf(id)) }
        fun setAppId(appId: Int) = apply { config = config.copy(appId = appId) }
        fun build() = config
    }
}
