/*
 * Fetches remote config once, then exposes two sign-in switches read from it. Callers should wait
 * until isFetchCompleted turns true before relying on vkAuthEnabled and phoneAuthMethod, because
 * until then both hold their defaults.
 */
package ru.brisarex.dbz.utils

import android.content.Context
import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter
import com.yandex.varioqub.config.Varioqub
import com.yandex.varioqub.config.VarioqubSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

object VarioqubManager {

    private val _isFetchCompleted = MutableStateFlow(false)
    val isFetchCompleted = _isFetchCompleted.asStateFlow()

    var vkAuthEnabled = false
        private set
    var phoneAuthMethod = PhoneAuthMethod.CALL
        private set

    /**
     * A failed fetch still completes, with the defaults (or the config activated before).
     */
    fun activate(applicationContext: Context, yandexMetricaApiKey: Int) {
        val settings = VarioqubSettings.Builder("appmetrica.$yandexMetricaApiKey").build()
        Varioqub.init(settings, AppMetricaAdapter(applicationContext), applicationContext)
        Varioqub.fetchConfig(
            onSuccess = {
                Varioqub.activateConfig()
                onFetchCompleted()
            },
            onError = { message ->
                Timber.e("Varioqub fetch failed: $message")
                onFetchCompleted()
            }
        )
    }

    private fun onFetchCompleted() {
        vkAuthEnabled = Varioqub.getBoolean("vk_auth_enabled", false)
        // Matching uses the exact constant name, so an unknown value, or "sms" in lowercase, falls
        // back to CALL instead of failing.
        phoneAuthMethod = PhoneAuthMethod.entries
            .firstOrNull { it.name == Varioqub.getString("phone_auth_method", PhoneAuthMethod.CALL.name) }
            ?: PhoneAuthMethod.CALL
        // Set last, so anyone observing the flow sees both switches already updated.
        _isFetchCompleted.value = true
    }
}
