/*
 * Holds the settings the superapp core is started with: application context, cache directory, app
 * identity, API provider, ad, debug and browser settings, vendor settings, anonymous feature
 * toggles and executors. Nested data classes group these settings. The default debug hosts are
 * function objects that read VKHost.mutableHost each time they are called, so a later host change
 * reaches every caller. The Builder fills defaults for most fields, but its lateinit appInfo and
 * apiProvider throw UninitializedPropertyAccessException if read before being assigned.
 */
package com.vk.superapp.core

import android.app.Application
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.utils.log.Logger
import com.vk.superapp.core.api.ApiProvider
import com.vk.superapp.core.utils.VkBaseExecutorProvider
import com.vk.superapp.core.vendor.SuperappVendorConfig
import com.vk.toggle.anonymous.AnonymousFeatureManager
import com.vk.toggle.anonymous.SakFeatures
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.ToggleManager
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor

/**
 * SuperappConfig - конфиг, который содержит в себе настройки суперапа
 */
class SuperappConfig(
    val appContext: Application,
    val externalDir: File,
    val appInfo: AppInfo,
    val apiProvider: ApiProvider,
    val adConfig: AdConfig,
    val debugConfig: DebugConfig,
    val browserConfig: BrowserConfig,
    val clientName: String,
    val vendorConfig: SuperappVendorConfig,
    val anonymousFeatureSettings: AnonymousFeatureSettings,
    val executorProvider: ExecutorProvider,
    val isPublic: Boolean,
) {

    /**
     * Host fields are functions rather than strings so each read gives the current host.
     * authTimeout is in milliseconds: 15 seconds gives 15000.
     */
    data class DebugConfig(
        val enableLogging: Boolean = false,
        val debugApiHost: () -> String = ApiHostProvider,
        val debugOAuthHost: () -> String = OAuthHostProvider,
        val debugOAuthTokenHost: () -> String = OAuthTokenHostProvider,
        val staticHost: () -> String = StaticHostProvider,
        val externalLogger: Logger? = null,
        val addDebugCountry: Boolean = false,
        val debugVkUiApiHost: () -> String = VkUiApiHostProvider,
        val authTimeout: Long = TimeUnit.SECONDS.toMillis(15),
        val authRetryCount: Int = 1,
        val enableVKCLogs: Boolean = true,
        val denyEncryptedPrefsCreateOnMainThread: Boolean = false,
        val debugCrashes: Boolean = false,
        val browserUrlOverrider: Any? = null,
        val statInstantSend: Boolean = false,
        val debugInterceptors: List<Interceptor> = listOf(),
    ) {

        /**
         * Built on every call, so if mutableHost is "example.com" this returns "api.example.com".
         */
        object ApiHostProvider : () -> String {
            override operator fun invoke(): String = "api.${VKHost.mutableHost}"
        }

        /**
         * OAuthHostProvider and OAuthTokenHostProvider return the same "api.<host>/oauth" value.
         */
        object OAuthHostProvider : () -> String {
            override operator fun invoke(): String =
                "api.${VKHost.mutableHost}/oauth"
        }

        object OAuthTokenHostProvider : () -> String {
            override operator fun invoke(): String =
                "api.${VKHost.mutableHost}/oauth"
        }

        /**
         * Same pattern with the "static." prefix, giving "static.example.com" for host
         * "example.com".
         */
        object StaticHostProvider : () -> String {
            override operator fun invoke(): String =
                "static.${VKHost.mutableHost}"
        }

        object VkUiApiHostProvider : () -> String {
            override operator fun invoke(): String = "api.${VKHost.mutableHost}"
        }
    }

    /**
     * A null set, the default, is kept distinct from an empty set.
     */
    data class BrowserConfig(
        val excludeMiniAppsMenu: Set<Int>? = null
    )

    /**
     * The private primary constructor keeps callers on the two-argument form, which fixes
     * appVersion and leaves buildVersion and installReferrer null.
     */
    data class AppInfo private constructor(
        val appName: String,
        val appId: String,
        val appVersion: String,
        val buildVersion: String?,
        val installReferrer: String?,
    ) {
        constructor(
            appName: String,
            appId: String,
        ) : this(appName, appId, "1.07.008", null, null)
    }

    /**
     * Builder for [SuperappConfig]
     */
    class Builder(
        val appContext: Application,
    ) {
        /**
         * java.io.File resolves the child "/superapp/" under cacheDir rather than at the
         * filesystem root.
         */
        val externalDir: File = File(appContext.cacheDir, "/superapp/")
        lateinit var appInfo: AppInfo
        lateinit var apiProvider: ApiProvider
        var isPublic = false
        /**
         * Each Builder gets its own default DebugConfig and BrowserConfig; being vals, they can
         * only be replaced through copies made elsewhere.
         */
        val debugConfig = DebugConfig()
        val browserConfig: BrowserConfig = BrowserConfig()
        /**
         * By default features come from SakFeatures and the enabled check always answers false.
         */
        val anonymousFeatureSettings: AnonymousFeatureSettings = AnonymousFeatureSettings(
            AnonymousFeatureSettings.Builder.FeatureSetFactory,
            AnonymousFeatureSettings.Builder.FalseSupplier
        )
        var vendorConfig = SuperappVendorConfig()
        var executorProvider: ExecutorProvider = VkBaseExecutorProvider()
    }

    data class AdConfig(
        val url: HttpUrl,
    ) {
        companion object {
            /**
             * Created once when the companion is first used; the path has two fixed segments under
             * the "mobile" prefix.
             */
            val DEFAULT = AdConfig(
                HttpUrl.Builder()
                    .scheme("https")
                    .host("ad.mail.ru")
                    .addPathSegment("mobile")
                    .addPathSegment("548887")
                    .build()
            )
        }
    }

    class AnonymousFeatureSettings(
        val featureFactory: (ToggleManager) -> FeatureSet,
        val isEnabledProvider: () -> Boolean,
    ) {
        /**
         * The manager is created together with the settings and is given the provider function
         * itself, not a Boolean value taken from it.
         */
        val featureManager: AnonymousFeatureManager = AnonymousFeatureManager(isEnabledProvider)

        internal object Builder {
            object FalseSupplier : () -> Boolean {
                override fun invoke(): Boolean = false
            }

            object FeatureSetFactory :  (ToggleManager) -> FeatureSet {
                override fun invoke(manager: ToggleManager): FeatureSet = SakFeatures(manager)
            }
        }
    }

    /**
     * A caller that omits the arguments gets Thread.MIN_PRIORITY and a keepAliveTime of 0 for the
     * new single-thread executor.
     */
    interface ExecutorProvider {
        fun newSingleThreadExecutor(
            name: String,
            priority: Int = Thread.MIN_PRIORITY,
            keepAliveTime: Long = 0
        ): ExecutorService

        /**
         * These two executors are properties, so callers share the instances that the
         * implementation exposes.
         */
        val computationExecutor: ExecutorService
        val lowPriorityExecutor: ExecutorService
    }
}
