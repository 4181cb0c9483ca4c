/*
 * Sets up the VK SDK and routes successful silent-auth results to a callback the app assigns at
 * runtime. initSuperAppKit must run first. It stores the SDK config and installs an exchanger that
 * reports back through authSuccessCallback. authSuccessCallback then forwards to
 * externalAuthSuccessCallback, or logs an error when none is set.
 */
package ru.brisarex.dbz.vk_auth

import android.app.Application
import android.graphics.drawable.Drawable
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.auth.VKAuthManager
import com.vk.api.sdk.auth.VKSilentTokenRedirectActivity
import ru.brisarex.dbz.data.VkAuthData
import timber.log.Timber

object VkAuthManager {
    /**
     * Колбэк, который вызывается после успешной авторизации VK.
     */
    @JvmField
    var externalAuthSuccessCallback: ((VkAuthData) -> Unit)? = null

    /**
     * Custom getter, so each access reads VK.authManager afresh instead of caching it.
     */
    val authManager: VKAuthManager
        get() = VK.authManager

    fun initSuperAppKit(app: Application, appName: String, clientSecret: String, appIcon: Drawable) {
        VK.setConfig(VKApiConfig(context = app, appId = VK.getAppId(app), clientSecret = clientSecret))
        // The method reference routes the exchanger's results back through this object.
        VKSilentTokenRedirectActivity.silentTokenExchanger = VkSilentTokenExchangerImpl(app, ::authSuccessCallback)
    }

    // Передаёт данные авторизации внешнему колбэку, если он задан
    fun authSuccessCallback(authData: VkAuthData) {
        // Copied to a local because a mutable property cannot be smart-cast; the check and the
        // call then use the same value.
        val cb = externalAuthSuccessCallback
        if (cb != null) {
            cb(authData)
        } else {
            Timber.e("VkAuthManager: external authSuccessCallback not set")
        }
    }
}
