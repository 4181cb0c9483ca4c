/*
 * Sets up the superapp kit for the process and registers the bridges it uses. `init` stores the
 * config, applies the dependency graph to the DI context, prepares plain and encrypted
 * preferences, debug state, logging and lifecycle dispatch, and then copies each bridge into
 * `SuperappBridgeRegistry`. `BridgesCore` and `ExternalBridges` are value holders: their
 * constructors take concrete bridge classes, and their fields expose those bridges under the wider
 * bridge types the registry assigns from. After registration, `init` checks the account-manager
 * resource, starts analytics and the device-id providers, and only then sets `initialized`, so
 * `config` and registry reads belong after `init`.
 */
package com.vk.superapp

import android.app.Application
import android.content.Context
import android.content.res.Resources
import util.DebugState
import app.utils.LottieClassLoaderBridge
import purchases.PurchasesBridgeImpl
import com.google.android.gms.common.internal.zao
import com.google.android.gms.measurement.internal.zzbv
import com.google.android.play.core.assetpacks.zzr
import com.vk.core.preference.Preference
import com.vk.core.preference.crypto.EncryptedPreference
import com.vk.core.preference.crypto.EncryptedPreferenceTask
import com.vk.core.preference.crypto.EncryptedPreferencesHelper
import com.vk.core.preference.crypto.SafeEncryptedPreferences
import com.vk.core.util.PackageInfoProvider
import com.vk.di.initDiIfNotYet
import com.vk.di.internal.contextConfigurationFactory
import com.vk.di.context.configuraton.DiContextConfiguration
import com.vk.di.context.getDiContext
import com.vk.lifecycle.AppLifecycleDispatcher
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.DefaultSuperappApiBridge
import com.vk.superapp.bridges.DefaultSuperappLinksBridge
import com.vk.superapp.bridges.DefaultSuperappLocationBridge
import com.vk.superapp.bridges.DefaultSuperappUiBridge
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import com.vk.superapp.bridges.DefaultVkConnectAuthBridge
import com.vk.superapp.bridges.SuperappAccountManagerBridge
import com.vk.superapp.bridges.SuperappAdBridge
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.SuperappAuthBridge
import com.vk.superapp.bridges.SuperappLinksBridge
import com.vk.superapp.bridges.SuperappLocationBridge
import com.vk.superapp.bridges.SuperappLottieBridge
import com.vk.superapp.bridges.SuperappPurchasesBridge
import com.vk.superapp.bridges.SuperappShortcutBridge
import com.vk.superapp.bridges.SuperappUiDesignBridge
import com.vk.superapp.bridges.SuperappUiImageBridge
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.internal.DefaultSuperappInternalUiBridge
import com.vk.superapp.bridges.internal.SuperappInternalUiBridge
import com.vk.superapp.browser.ui.router.BaseSuperrappUiRouter
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.utils.WebLogger
import info.dombezzabot.client.R
import kotlin.concurrent.withLock
import superapp.GooglePayTransactionsBridge
import superapp.SuperappBridgeRegistry

object SuperappKitCommon {
    /**
     * Volatile, and written only as the last step of `init`, so a thread that reads true also sees
     * every field `init` wrote before it.
     */
    @Volatile
    @JvmField
    var initialized = false

    /**
     * Reading this before `init` throws `UninitializedPropertyAccessException`; it is set first
     * because the resource check further down reads it through the object.
     */
    lateinit var config: SuperappConfig

    /**
     * Only the encrypted-preference block guards against repeat calls. A second call reassigns
     * every registry field and appends the debug logger adapter again.
     */
    @JvmStatic
    fun init(
        config: SuperappConfig,
        core: BridgesCore,
        bridges: ExternalBridges
    ) {
        this.config = config
        SuperappApiCore.config = config
        val initialization = SDKDependencyGraphInitialization(config.appContext)
        // The DI container is created before `getDiContext` is read, so the configuration block
        // below acts on an existing context.
        initDiIfNotYet()
        val diContext = config.appContext.getDiContext()

        // Builds a `DiContextConfiguration` from the DI context and runs the SDK graph block on
        // it; the cast throws if the factory returns another type.
        SDKDependencyGraphInitialization.DiConfigurationBlock(initialization)
            .invoke(contextConfigurationFactory.invoke(diContext) as DiContextConfiguration)

        val context: Context = config.appContext
        SuperappBrowserCore.settings = config
        Preference.initIfNeeded(config.appContext)
        // Read after `initIfNeeded`, so the preference layer is ready when the version code is
        // stored.
        Preference.appVersionCode = PackageInfoProvider.getAppVersionCode(config.appContext)
        EncryptedPreferencesHelper.settings = config.debugConfig.encryptedPreferencesSettings
        // The older encrypted store gets the shared computation executor, the same one the newer
        // store's task is submitted to below.
        EncryptedPreferencesHelper.initOldEncryptedPreference(context, SuperappBrowserCore.computationExecutor)
        val computationExecutor = SuperappBrowserCore.computationExecutor
        // Check and set happen under one lock, so concurrent or repeated `init` calls submit the
        // `EncryptedPreference2` task at most once.
        EncryptedPreference.lock.withLock {
            if (!EncryptedPreference.initialized) {
                val preferences = SafeEncryptedPreferences(context, "EncryptedPreference2")
                // The task runs on the executor, so the flag is set as soon as it is queued, not
                // when it finishes.
                computationExecutor.submit(EncryptedPreferenceTask(preferences))
                EncryptedPreference.initialized = true
            }
        }
        val debugConfig = config.debugConfig
        DebugState.debugFlag = debugConfig.debugFlag
        val logger = debugConfig.logger
        // With no logger in the debug config, nothing is added to the composite logger.
        if (logger != null) {
            WebLogger.compositeLogger().loggers.add(WebLogger.LoggerAdapter(logger))
        }
        // The cast relies on the context's application context being an `Application` and throws
        // `ClassCastException` otherwise.
        AppLifecycleDispatcher.init(context.applicationContext as Application)

        // `BridgesCore` supplies the three UI bridges, and `ExternalBridges` supplies the rest.
        SuperappBridgeRegistry.superappUiRouter = core.uiRouter
        SuperappBridgeRegistry.superappUi = core.uiFactory
        SuperappBridgeRegistry.superappImage = core.uiImage
        SuperappBridgeRegistry.superappAnalytics = bridges.analytics
        SuperappBridgeRegistry.superappApi = bridges.api
        SuperappBridgeRegistry.superappAuth = bridges.auth
        SuperappBridgeRegistry.superappGooglePayTransactionsBridge = bridges.googlePayTransactions
        SuperappBridgeRegistry.superappGooglePayTapAndPayBridge = bridges.googlePayTapAndPay
        SuperappBridgeRegistry.superappInternalUi = bridges.internalUi
        SuperappBridgeRegistry.superappLinksBridge = bridges.linksBridge
        SuperappBridgeRegistry.superappSvgQrBridge = bridges.svgQrBridge
        SuperappBridgeRegistry.superappLocationBridge = bridges.locationBridge
        SuperappBridgeRegistry.superappAdBridge = bridges.adBridge
        SuperappBridgeRegistry.superappShortcutBridge = bridges.shortcutBridge
        SuperappBridgeRegistry.superappPurchasesBridge = bridges.purchasesBridge
        SuperappBridgeRegistry.superappAccountManagerBridge = bridges.accountManagerBridge

        // Missing the string resource gives `NotFoundException`, which is caught as false; a value
        // of only spaces fails `isNotBlank`. Both cases reach the throw below.
        val accountsSyncAdapterIdNotNull = try {
            SuperappKitCommon.config.appContext.getString(R.string.vk_account_manager_id).isNotBlank()
        } catch (e: Resources.NotFoundException) {
            false
        }

        // The check runs after the registry assignments, so a failed check leaves the bridges
        // assigned while `initialized` stays false.
        if (!accountsSyncAdapterIdNotNull) {
            throw IllegalStateException("You must override vk_account_manager_id string. See doc for details")
        }

        // Analytics is started through the registry, after the registration above has stored it.
        SuperappBridgeRegistry.superappAnalytics.initialize(config.appContext)
        // Reading the bridge fails fast when it was never set
        SuperappBridgeRegistry.superappSvgQrBridge
        WebLoggerInitializer(WebLogger)
        // Every device-id provider gets this one single-thread executor, so whatever they queue on
        // it runs one task at a time, in the order queued.
        val deviceIdExecutor = config.executorProvider.newSingleThreadExecutor("SAK_device_id")
        for (provider in config.vendorConfig.deviceIdProviders) {
            provider.init(config.appContext, deviceIdExecutor)
        }
        // Set last, after every step above has succeeded; any exception earlier leaves it false.
        initialized = true
    }

    /**
     * Holds the UI router and design bridges, converting the concrete types to their bridge
     * interfaces; `equals`, `hashCode` and `toString` are written out field by field.
     */
    class BridgesCore(
        uiRouter: BaseSuperrappUiRouter,
        uiFactory: DefaultSuperappUiDesignBridge
    ) {
        val uiRouter: SuperappUiRouterBridge = uiRouter
        val uiFactory: SuperappUiDesignBridge = uiFactory
        /**
         * Not a constructor argument: every instance gets `DefaultSuperappUiBridge`, so in
         * practice only `uiRouter` and `uiFactory` tell two holders apart.
         */
        val uiImage: SuperappUiImageBridge = DefaultSuperappUiBridge

        /**
         * Compares the same three fields that `hashCode` folds, which keeps equal holders hashing
         * alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BridgesCore) return false
            if (uiRouter != other.uiRouter) return false
            if (uiFactory != other.uiFactory) return false
            if (uiImage != other.uiImage) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds with multiplier 31 in field order. For example, hashes 1, 2 and 3 give
            // (1*31+2)*31+3 = 1026; large values wrap around in `Int` arithmetic.
            var result = uiRouter.hashCode()
            result = result * 31 + uiFactory.hashCode()
            result = result * 31 + uiImage.hashCode()
            return result
        }

        override fun toString(): String {
            return "BridgesCore(uiRouter=" + uiRouter + ", uiFactory=" + uiFactory + ", uiImage=" + uiImage + ")"
        }
    }

    /**
     * Carries the fourteen non-UI bridges from the caller into `init`, which copies them into the
     * registry.
     */
    class ExternalBridges(
        auth: DefaultVkConnectAuthBridge,
        api: DefaultSuperappApiBridge,
        googlePayTapAndPay: SuperappBridgeRegistry,
        googlePayTransactions: GooglePayTransactionsBridge,
        analytics: SuperappAnalyticsBridge,
        internalUi: DefaultSuperappInternalUiBridge,
        linksBridge: DefaultSuperappLinksBridge,
        svgQrBridge: zao,
        locationBridge: DefaultSuperappLocationBridge,
        adBridge: SuperappAdBridge,
        shortcutBridge: zzbv,
        lottieBridge: LottieClassLoaderBridge,
        purchasesBridge: PurchasesBridgeImpl,
        accountManagerBridge: zzr
    ) {
        /**
         * Stored as `SuperappAuthBridge`, the type the registry assignment in `init` takes.
         */
        val auth: SuperappAuthBridge = auth
        val api: DefaultSuperappApiBridge = api
        val googlePayTapAndPay: SuperappBridgeRegistry = googlePayTapAndPay
        val googlePayTransactions: GooglePayTransactionsBridge = googlePayTransactions
        val analytics: SuperappAnalyticsBridge = analytics
        val internalUi: SuperappInternalUiBridge = internalUi
        val linksBridge: SuperappLinksBridge = linksBridge
        val svgQrBridge: zao = svgQrBridge
        val locationBridge: SuperappLocationBridge = locationBridge
        val adBridge: SuperappAdBridge = adBridge
        val shortcutBridge: SuperappShortcutBridge = shortcutBridge
        val lottieBridge: SuperappLottieBridge = lottieBridge
        val purchasesBridge: SuperappPurchasesBridge = purchasesBridge
        val accountManagerBridge: SuperappAccountManagerBridge = accountManagerBridge

        /**
         * Checks all fourteen fields in declaration order and returns at the first mismatch; a
         * field added here also needs adding to `hashCode` and `toString`.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExternalBridges) return false
            if (auth != other.auth) return false
            if (api != other.api) return false
            if (googlePayTapAndPay != other.googlePayTapAndPay) return false
            if (googlePayTransactions != other.googlePayTransactions) return false
            if (analytics != other.analytics) return false
            if (internalUi != other.internalUi) return false
            if (linksBridge != other.linksBridge) return false
            if (svgQrBridge != other.svgQrBridge) return false
            if (locationBridge != other.locationBridge) return false
            if (adBridge != other.adBridge) return false
            if (shortcutBridge != other.shortcutBridge) return false
            if (lottieBridge != other.lottieBridge) return false
            if (purchasesBridge != other.purchasesBridge) return false
            if (accountManagerBridge != other.accountManagerBridge) return false
            return true
        }

        override fun hashCode(): Int {
            // Same fold as `BridgesCore`, over all fourteen fields in the order `equals` compares
            // them.
            var result = auth.hashCode()
            result = result * 31 + api.hashCode()
            result = result * 31 + googlePayTapAndPay.hashCode()
            result = result * 31 + googlePayTransactions.hashCode()
            result = result * 31 + analytics.hashCode()
            result = result * 31 + internalUi.hashCode()
            result = result * 31 + linksBridge.hashCode()
            result = result * 31 + svgQrBridge.hashCode()
            result = result * 31 + locationBridge.hashCode()
            result = result * 31 + adBridge.hashCode()
            result = result * 31 + shortcutBridge.hashCode()
            result = result * 31 + lottieBridge.hashCode()
            result = result * 31 + purchasesBridge.hashCode()
            result = result * 31 + accountManagerBridge.hashCode()
            return result
        }

        /**
         * Lists every field as name=value, with each bridge formatted by its own `toString`.
         */
        override fun toString(): String {
            return "ExternalBridges(auth=" + auth + ", api=" + api + ", googlePayTapAndPay=" + googlePayTapAndPay +
                ", googlePayTransactions=" + googlePayTransactions + ", analytics=" + analytics + ", internalUi=" + internalUi +
                ", linksBridge=" + linksBridge + ", svgQrBridge=" + svgQrBridge + ", locationBridge=" + locationBridge +
                ", adBridge=" + adBridge + ", shortcutBridge=" + shortcutBridge + ", lottieBridge=" + lottieBridge +
                ", purchasesBridge=" + purchasesBridge + ", accountManagerBridge=" + accountManagerBridge + ")"
        }
    }
}
