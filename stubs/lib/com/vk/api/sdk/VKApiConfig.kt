// Stand-in for VK's Android SDK (com.vk.api.sdk): the settings API calls are made with.
package com.vk.api.sdk

import android.content.Context
import com.vk.api.sdk.auth.VKAccessTokenProvider

class VKApiConfig(
    val context: Context,
    val appId: Int,
    val clientSecret: String,
    val keyValueStorage: VKKeyValueStorage = VKPreferencesKeyValueStorage(context),
    val version: String = "5.220",
    val lang: String = "ru",
    val deviceId: Lazy<String> = lazy { "" },
    val minRateLimitBackoffTimeoutMs: Long = 1000L,
    val maxRateLimitBackoffTimeoutMs: Long = 60_000L,
    val anonymousTokenProvider: Lazy<VKAccessTokenProvider?> = lazy { null }
)
