/*
 * Starts the kit once per process: a single call wires shared bridges, API host tracking, auth,
 * feature toggles, logging, session stats and an optional crash handler, in that order. Callers
 * first build the external bridges with ExternalBridgesBuilder, then pass them to init. The toggle
 * sync is queued on the config's computation executor, so it can finish after init returns.
 */
package com.vk.superapp

import android.app.Application
import superapp.SuperappBridgeRegistry
import superapp.GooglePayTransactionsBridge
import app.utils.LottieClassLoaderBridge
import extras.SuperappExtraBridge
import com.google.android.gms.common.internal.zao
import com.google.android.gms.measurement.internal.zzbv
import com.google.android.play.core.assetpacks.zzr
import com.vk.api.sdk.VKHost
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.oauth.UserAgentHelper
import com.vk.superapp.advertisement.bridges.DefaultSuperappAdBridge
import com.vk.superapp.analytics.MyTrackerAnalytics
import com.vk.superapp.analytics.StubSuperappAnalytics
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.host.ActualVkHostProvider
import com.vk.superapp.bridges.DefaultSuperappApiBridge
import com.vk.superapp.bridges.DefaultSuperappLinksBridge
import com.vk.superapp.bridges.DefaultSuperappLocationBridge
import com.vk.superapp.bridges.DefaultVkConnectAuthBridge
import com.vk.superapp.bridges.SuperappAdBridge
import com.vk.superapp.bridges.SuperappAdBridgeStub
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.internal.DefaultSuperappInternalUiBridge
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.utils.CurrentThreadExecutorService
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.exception.SuperappkitUncaughtExceptionHandler
import com.vk.superapp.logs.SuperappLogger
import com.vk.superapp.perf.time.SuperAppKitPerformanceRouter
import com.vk.superapp.stats.SuperappSessionStat
import com.vk.superapp.toggles.AnonymousFeatureManagerState
import com.vk.superapp.toggles.AnonymousFeatureManagerUtils
import java.util.concurrent.ExecutorService

@Suppress("UNUSED")
object SuperappKit {

    /**
     * Throws IllegalStateException on any call after a completed init. The check is repeated under
     * the lock so that two threads racing past the first check run the setup only once.
     */
    @JvmStatic
    fun init(
        config: SuperappKitConfig,
        core: SuperappKitCommon.BridgesCore,
        bridges: SuperappKitCommon.ExternalBridges
    ) {
        if (SuperappKitCommon.initialized) {
            throw IllegalStateException("SuperappKit was already initialized!")
        }
        synchronized(this) {
            if (!SuperappKitCommon.initialized) {

                // Timing is wrapped in runCatching so a tracker failure cannot abort init; it is
                // paired with the end call below.
                runCatching { SuperAppKitPerformanceRouter.initTimeTracker().begin() }

                // init common modules
                SuperappKitCommon.init(config.superappConfig, core, bridges)
                // init api
                ActualVkHostProvider.init(VKHost.getHost(), SuperappApiCore::setVKHostInternal)
                // The provider was seeded with the current host and given SuperappApiCore's
                // setter. This listener sends later host changes back to the provider, keeping
                // both sides in step.
                SuperappApiCore.addVKHostListenerInternal {
                    ActualVkHostProvider.setHost(it)
                }
                // init auth
                VkClientAuthLib.init(config.authConfig)
                // Init toggles
                val executor = CurrentThreadExecutorService()
                // Every executor kind the toggle setup asks for returns the same
                // CurrentThreadExecutorService instance, whatever thread name, priority or idle
                // time is passed.
                AnonymousFeatureManagerUtils(
                    context = config.superappConfig.appContext,
                    executorProvider = object : SuperappConfig.ExecutorProvider {
                        override fun getComputationExecutor(): ExecutorService = executor

                        override fun getLowPriorityExecutor(): ExecutorService = executor

                        override fun newSingleThreadExecutor(
                            threadName: String,
                            threadPriority: Int,
                            idleTimeMillis: Long
                        ): ExecutorService = executor
                    }
                ).initOrSyncIfRequired(
                    featureManagerState = AnonymousFeatureManagerState(
                        anonymousFeatureSettings = config.superappConfig.anonymousFeatureSettings
                    )
                )
                // Sync toggles with the current login state
                config.superappConfig.executorProvider.getComputationExecutor().execute {
                    // Needs the registered auth bridge to be a DefaultVkConnectAuthBridge, or the
                    // cast throws on the executor thread. The sync uses the login state at the
                    // moment the task runs.
                    config.superappConfig.anonymousFeatureSettings.featureManager.trySync(
                        currentUserIsLoggedIn = (SuperappBridgeRegistry.superappAuth as DefaultVkConnectAuthBridge).isLoggedIn()
                    )
                }
                // Init logger
                val context = config.authConfig.appContext as Application
                // The context from authConfig is cast to Application on the line above, so it must
                // be an Application. App id and version come from superappConfig.appInfo, not from
                // authConfig.
                SuperappLogger.initLogger(
                    context = context,
                    appId = config.superappConfig.appInfo.appId,
                    appVersion = config.superappConfig.appInfo.appVersion,
                    externalDir = config.superappConfig.externalDir,
                    enabledLogging = config.superappConfig.debugConfig.enableLogging
                )
                // init session stat
                SuperappSessionStat.initSession(context, config.superappConfig.appInfo)

                // if build not public - set uncaught exception handler
                if (!config.superappConfig.isPublic) {
                    // Installed only for non-public builds. runCatching keeps a failure in
                    // building the user agent or installing the handler from stopping init.
                    runCatching { Thread.setDefaultUncaughtExceptionHandler(SuperappkitUncaughtExceptionHandler(UserAgentHelper.getUserAgent(context))) }
                }

                runCatching { SuperAppKitPerformanceRouter.initTimeTracker().end(context) }

                // Runs last, after the toggles and the host listener are in place.
                HostToggleResolver.chooseHostWithToggle()
            } else {
                // Reached only by a thread that passed the outer check while another thread was
                // finishing init.
                WebLogger.w("SuperappKit was already initialized!")
            }
        }
    }

    /**
     * Every bridge is built eagerly when the builder is constructed. The config is read only to
     * choose the analytics bridge.
     */
    class ExternalBridgesBuilder(config: SuperappKitConfig) {

        val vkConnectAuthBridge = DefaultVkConnectAuthBridge()
        val superappApiBridge = DefaultSuperappApiBridge()
        val superappAuthBridge = SuperappBridgeRegistry()
        val dataBridge = GooglePayTransactionsBridge()
        /**
         * trackingDisabled takes priority. With a tracker id, a constructor failure falls back to
         * the stub. With neither, error throws and the builder cannot be created: for example,
         * trackingDisabled=false with trackerId=null throws IllegalStateException.
         */
        val analyticsBridge: SuperappAnalyticsBridge = with(config.analyticsConfig) {
            when {
                trackingDisabled -> StubSuperappAnalytics
                trackerId != null -> runCatching { MyTrackerAnalytics(this) }.getOrNull() ?: StubSuperappAnalytics
                else -> error("You should either provide MyTracker ID or disable analytics via disableMyTrackerAnalytics()")
            }
        }
        val internalUiBridge = DefaultSuperappInternalUiBridge()
        val linksBridge = DefaultSuperappLinksBridge()
        val locationBridge = DefaultSuperappLocationBridge()
        val extraBridge = SuperappExtraBridge()
        val commonBridge = zao()
        /**
         * Any exception from the default ad bridge constructor falls back to SuperappAdBridgeStub.
         */
        val adBridge: SuperappAdBridge = runCatching { DefaultSuperappAdBridge() }.getOrElse { SuperappAdBridgeStub() }
        val measurementBridge = zzbv()
        val placeholderString = ""
        val clientBridge = LottieClassLoaderBridge()
        val assetPacksBridge = zzr()
    }
}
