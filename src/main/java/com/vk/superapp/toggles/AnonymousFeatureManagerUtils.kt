/*
 * Starts the anonymous feature manager once per process and syncs toggles as the given state asks.
 * The first call wins a shared atomic flag. It builds a config and runs init on the computation
 * executor, with storage backed by shared preferences and its own single-thread scheduler, and
 * then may sync there. Later calls skip init and only sync, without waiting for a background init
 * that may still be running. In both paths trySyncForce takes precedence over isSyncWithInit.
 */
package com.vk.superapp.toggles

import android.app.Application
import android.content.Context
import superapp.SuperappBridgeRegistry
import com.vk.superapp.bridges.DefaultVkConnectAuthBridge
import com.vk.superapp.core.SuperappConfig
import com.vk.toggle.internal.ToggleManager
import com.vk.toggle.internal.storage.FeatureStoragePreferenceRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class AnonymousFeatureManagerUtils(
    private val context: Application,
    private val executorProvider: SuperappConfig.ExecutorProvider
) {

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance and init starts at most once
         * per process however many instances exist.
         */
        private val initStarted = AtomicBoolean(false)
    }

    fun initOrSyncIfRequired(state: AnonymousFeatureManagerState) {
        val featureManager = state.anonymousFeatureSettings.featureManager
        val featuresProvider = state.anonymousFeatureSettings.featureFactory
        // The first call initializes the manager in the background; later calls only sync
        if (initStarted.compareAndSet(false, true)) {
            val config = AnonymousFeatureManagerConfigFactory(
                syncWithInit = false,
                featuresProvider = featuresProvider,
                featureSourceProvider = { AnonymousFeatureMangerUpdateSource() }
            )
            executorProvider.getComputationExecutor().execute {
                // Handed over as a Lazy, so the preference repository is built only when something
                // first reads its value.
                val featureStorage = lazy {
                    FeatureStoragePreferenceRepository(
                        { context.getSharedPreferences(it, Context.MODE_PRIVATE) }
                    )
                }
                featureManager.init(
                    ToggleManager.Config(
                        featureStorage = featureStorage,
                        syncWithInit = config.syncWithInit,
                        alwaysEnabledSyncPrefix = "",
                        featureSet = config.featuresProvider(featureManager),
                        featureSource = config.featureSourceProvider,
                        scheduler = Schedulers.from(
                            Executors.newSingleThreadExecutor { runnable ->
                                Thread(runnable, "anonymous-toggles-scheduler-thread")
                            }
                        )
                    )
                )

                // Runs on the executor thread after init returns. trySyncForce calls trySync with
                // force false. Only the isSyncWithInit branch makes force follow the user's login
                // state.
                if (state.trySyncForce) {
                    featureManager.trySync(force = false)
                } else if (state.isSyncWithInit) {
                    // The registered auth bridge must be a DefaultVkConnectAuthBridge, or this
                    // cast throws ClassCastException.
                    val authBridge =
                        (SuperappBridgeRegistry.superappAuth as DefaultVkConnectAuthBridge)
                    featureManager.trySync(authBridge.isLoggedIn)
                }
            }
        } else {
            // Init was already started by an earlier call, so only the sync decision runs here, on
            // the caller's thread.
            if (state.trySyncForce) {
                featureManager.trySync(force = false)
            } else if (state.isSyncWithInit) {
                val authBridge =
                    (SuperappBridgeRegistry.superappAuth as DefaultVkConnectAuthBridge)
                featureManager.trySync(authBridge.isLoggedIn)
            }
        }
    }
}
