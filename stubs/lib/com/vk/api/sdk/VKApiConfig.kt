// Stand-in for VK's Android SDK (com.vk.api.sdk): the settings API calls are made with.
package com.vk.api.sdk

import android.content.Context

class VKApiConfig(
    val context: Context,
    val appId: Int,
    val clientSecret: String,
    val keyValueStorage: VKKeyValueStorage = VKPreferencesKeyValueStorage(context)
)
