package ru.brisarex.dbz.vk_auth

import ru.brisarex.dbz.data.VkAuthData
import timber.log.Timber

object VkAuthManager {
    /**
     * Колбэк, который вызывается после успешной авторизации VK.
     */
    @JvmField
    var externalAuthSuccessCallback: ((VkAuthData) -> Unit)? = null

    // Передаёт данные авторизации внешнему колбэку, если он задан
    fun authSuccessCallback(authData: VkAuthData) {
        // Read once so the check and the call use the same value; with no callback set, the data
        // is dropped.
        val cb = externalAuthSuccessCallback
        if (cb != null) {
            cb(authData)
        } else {
            Timber.e("VkAuthManager: external authSuccessCallback not set")
        }
    }
}
