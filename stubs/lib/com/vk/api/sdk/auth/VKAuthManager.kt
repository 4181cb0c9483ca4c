// Stand-in for VK's Android SDK (com.vk.api.sdk.auth): the login state kept in the SDK's storage.
package com.vk.api.sdk.auth

import com.vk.api.sdk.VKKeyValueStorage

class VKAuthManager(private val storage: VKKeyValueStorage) {

    fun isLoggedIn(): Boolean = VKAccessToken.restore(storage)?.isValid == true

    fun clearAccessToken() {
        VKAccessToken.remove(storage)
    }
}
