// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.okhttp

import com.vk.api.sdk.VKApiConfig
import okhttp3.OkHttpClient

/**
 * What an executor runs with: the API config and the OkHttp client.
 */
class OkHttpExecutorConfig(
    val apiConfig: VKApiConfig,
    val okHttpClient: OkHttpClient = OkHttpClient()
)
