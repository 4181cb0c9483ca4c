/*
 * Assembles the auth library's configuration: Builder holds settings, and build() turns them into
 * an API config, storage, silent-auth and OAuth objects, then passes them all to the
 * VkClientAuthLibConfig constructor. build() reads the device id, app id and auth model first,
 * because the API config needs the device id, app id and client secret. The other required inputs
 * are checked as build() reaches them, and a missing one fails with an exception. The silent-auth
 * services mode picks the services provider, and the resulting provider is wrapped in a one-time
 * cache before it is stored.
 */
package com.vk.auth.main

import android.content.Context

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKHost
import com.vk.auth.api.VkClientOkHttpProvider
import com.vk.auth.api.xowner.XOwnerConfig
import com.vk.auth.external.VkExternalAuthProviderComparator
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.verification.libverify.LibverifyControllerProviderImpl
import com.vk.core.util.DeviceIdProvider
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.silentauth.client.VkOneTimeCacheSilentAuthInfoProvider
import com.vk.silentauth.client.VkSilentAuthInfoProvider
import com.vk.silentauth.client.VkSilentAuthServicesProvider
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.utils.VkBaseExecutorProvider
import com.vk.toggle.anonymous.SakFeatures

/**
 * Конфиг
 */
class VkClientAuthLibConfig(val appContext: Context,
                            val authModel: VkClientAuthModel,
                            val authUiManager: VkClientAuthUiManager,
                            val apiConfig: VKApiConfig,
                            val storage: VkClientStorage,
                            libverifyControllerProvider: LibverifyControllerProvider?,
                            internal val legalInfo: VkClientLegalInfo,
                            internal val silentAuthInfoProvider: CachedSilentAuthInfoProvider,
                            internal val signUpScreens: List<SignUpRouter.DataScreen>,
                            val oauthManager: VkOAuthManager,
                            internal val silentAuthServicesMode: Int,
                            val silentTokenExchanger: VkSilentTokenExchanger?,
                            val enableLogs: Boolean,
                            val statEventConfig: StatEventConfig,
                            internal val chooseHostEnabled: Boolean) {

    // The provider passed to the constructor is not kept; this always yields null
    val libverifyControllerProvider: LibverifyControllerProvider?
        get() = null

    /**
     * Input for VkClientAuthModel in build(); both flags below are fixed at false and this class
     * has no way to change them.
     */
    class AuthModelData(
            val name: String,
            val libverifyInfo: VkClientLibverifyInfo
    ) {
        val debugEnabled = false
        val silentAuthEnabled = false
    }

    /**
     * authModelData, authUiManager, legalInfo and silentTokenExchanger must be non-null before
     * build(), or it throws IllegalStateException; appInfo must be assigned too, or reading it
     * throws UninitializedPropertyAccessException.
     */
    class Builder(context: Context) {
        private val appContext = context.applicationContext
        /**
         * Insertion-ordered set starting with FAKE_VK, given to VkOAuthManager in build(), so
         * entries keep their order and a duplicate is stored once.
         */
        private val oauthServices = linkedSetOf(VkOAuthService.FAKE_VK)
        private var authModelData: AuthModelData? = null
        private lateinit var appInfo: SuperappConfig.AppInfo
        private var authUiManager: VkClientAuthUiManager? = null
        private var legalInfo: VkClientLegalInfo? = null
        private var silentTokenExchanger: VkSilentTokenExchanger? = null
        /**
         * Value 1 selects the services provider without a comparator; any other value adds
         * VkExternalAuthProviderComparator.
         */
        private var silentAuthServicesMode: Int = 1
        private val enableLogs: Boolean = true
        private var chooseHostEnabled: Boolean = true
        private val xOwnerConfig: XOwnerConfig = XOwnerConfig.DEFAULT
        private val statEventConfig: StatEventConfig = StatEventConfig.DEFAULT
        private val statEventsEnabled: Boolean = true
        /**
         * Only its computation executor is used, handed to VkClientOkHttpProvider in build().
         */
        private var executorProvider: SuperappConfig.ExecutorProvider = VkBaseExecutorProvider()

        fun build(): VkClientAuthLibConfig {
            // The provider is initialised with prefs for this context before the id is read; the
            // id may be null and goes unchanged to setDeviceID.
            DeviceIdProvider.init(DeviceIdPrefs(appContext))
            val deviceId: String? = DeviceIdProvider.getDeviceId(context = appContext)
            val appId = appInfo.appId.toInt()
            // Checked before the auth model is made, since the client secret set below comes from
            // that model.
            val authModelData = authModelData ?: throw IllegalStateException("AuthModel wasn't set. Call setAuthModel or setAuthModelData")
            val authModel = VkClientAuthModel(appContext, authModelData)
            // The host lambda reads VKHost.mutableHost on each call, so a host of "h" gives
            // "api.h" and later host changes are seen; the choose-host feature flag is likewise
            // checked through a lambda rather than read once here.
            val apiConfig = VkClientAuthLib.createDefaultVkApiConfig(appContext).buildUpon()
                    .setApiHostProvider { "api." + VKHost.mutableHost }
                    .setClientSecret(authModel.clientSecret)
                    .setDeviceID(deviceId)
                    .setOkHttpProvider(
                        VkClientOkHttpProvider(
                            appContext,
                            chooseHostEnabled,
                            xOwnerConfig,
                            { SakFeatures.Type.FEATURE_CHOOSE_HOST.hasFeatureEnabled() },
                            null,
                            executorProvider.computationExecutor
                        )
                    )
                    .setExternalDeviceID(null)
                    .setAppId(appId)
                    .build()
            // This check runs after the API config is already built, so that work is done even
            // when it fails.
            val authUiManager = this.authUiManager ?: throw IllegalStateException("AuthUiManager wasn't set. Call setAuthUiManager or setAuthUiManagerData")
            val authStorage = VkClientStorageImpl(appContext)
            // Any Throwable from creating the provider turns into null instead of stopping
            // build().
            val libverifyControllerProvider = try {
                LibverifyControllerProviderImpl()
            } catch (t: Throwable) {
                null
            }
            val legalInfo = this.legalInfo ?: throw IllegalStateException("Legal info links wasn't set. Call setLegalInfoLinks()")
            val silentAuthInfoProvider = VkSilentAuthInfoProvider(appContext)
                .apply {
                    // Uses the app id parsed from appInfo above, read back from the built API
                    // config.
                    setAppId(apiConfig.appId)
                    // For example, mode 1 gives Default(appContext), while 0 or 2 give
                    // Default(appContext, comparator).
                    val servicesProvider = when(silentAuthServicesMode) {
                        1 -> VkSilentAuthServicesProvider.Default(appContext)
                        else -> VkSilentAuthServicesProvider.Default(appContext, VkExternalAuthProviderComparator(appContext))
                    }
                    setServicesProvider(servicesProvider)
                }
            val vkSignUpStrategyInfo = VkSignUpStrategyInfo.DEFAULT_SCREENS_ORDER
            val vkOAuthManager = VkOAuthManager(VkClientAuthActivity.OauthActivity::class.java, oauthServices)
            // Throws IllegalStateException with this message when the exchanger is still null.
            val exchanger = checkNotNull(silentTokenExchanger) {
                "VkSilentTokenExchanger wasn't set. Call setSilentTokenExchanger"
            }
            // The silent-auth provider is stored wrapped in a one-time cache, and sign-up screens
            // are always the default order.
            return VkClientAuthLibConfig(
                    appContext = appContext,
                    authModel = authModel,
                    apiConfig = apiConfig,
                    authUiManager = authUiManager,
                    storage = authStorage,
                    libverifyControllerProvider = libverifyControllerProvider,
                    legalInfo = legalInfo,
                    silentAuthInfoProvider = VkOneTimeCacheSilentAuthInfoProvider(silentAuthInfoProvider),
                    signUpScreens = vkSignUpStrategyInfo,
                    oauthManager = vkOAuthManager,
                    silentAuthServicesMode = silentAuthServicesMode,
                    silentTokenExchanger = exchanger,
                    enableLogs = enableLogs,
                    statEventConfig = statEventConfig,
                    chooseHostEnabled = chooseHostEnabled
            )
        }
    }
}
