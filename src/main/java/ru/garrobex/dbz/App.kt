/*
 * Sets up AppMetrica analytics, push messaging, VarioqubManager and VK sign-in once per process,
 * taking each key and label from string or integer resources.
 */
package ru.garrobex.dbz

import androidx.appcompat.content.res.AppCompatResources
import com.yandex.metrica.push.YandexMetricaPush
import dagger.hilt.android.HiltAndroidApp
import info.dombezzabot.client.R
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import ru.brisarex.dbz.utils.VarioqubManager
import ru.brisarex.dbz.vk_auth.VkAuthManager

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()

        val yandexMetricaAppId = getString(R.string.appmetrica_api_key)
        val appId = resources.getInteger(R.integer.appmetrica_appid)
        val name = getString(R.string.app_name)
        val clientSecret = getString(R.string.vk_client_secret)
        // The !! makes startup throw if the launcher icon cannot be loaded, and this happens
        // before any of the services below are initialized.
        val appIcon = AppCompatResources.getDrawable(this, R.mipmap.ic_launcher)!!

        // The app version sent to AppMetrica is fixed here rather than read from the package, so
        // it needs a manual update for each release.
        val appMetricaAppVersion = "1.07.008"
        val config = AppMetricaConfig
            .newConfigBuilder(yandexMetricaAppId)
            .withLocationTracking(false)
            .withAppVersion(appMetricaAppVersion)
            .build()

        AppMetrica.activate(applicationContext, config)
        AppMetrica.enableActivityAutoTracking(this)


        // Push setup runs only after AppMetrica has been activated above.
        YandexMetricaPush.init(applicationContext)

        VarioqubManager.activate(
            applicationContext = applicationContext,
            yandexMetricaApiKey = appId
        )

        // VK Auth
        VkAuthManager.initSuperAppKit(this, name, clientSecret, appIcon)
    }

}
