/*
 * Holds process-wide browser settings and lazily built shared services: an apps cache, a
 * computation executor taken from the settings' executor provider, and an Rx scheduler over that
 * executor. settings must be assigned before the executor, the scheduler or any settings-backed
 * property is read; otherwise the lateinit access throws.
 */
package com.vk.superapp

import android.app.Application
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.vk.superapp.browser.internal.cache.AppsCacheInMemoryManager
import com.vk.superapp.core.SuperappConfig
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ExecutorService

object SuperappBrowserCore {

    /**
     * Evaluated only once, so if settings is still unassigned at the first read, the result stays
     * false for the rest of the process.
     */
    val isGooglePlayAvailable: Boolean by lazy {
        if (::settings.isInitialized) {
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(settings.appContext) == ConnectionResult.SUCCESS
        } else {
            false
        }
    }

    private val cache: AppsCacheInMemoryManager by lazy { AppsCacheInMemoryManager() }
    val computationExecutor: ExecutorService by lazy {
        settings.executorProvider.getComputationExecutor()
    }
    val computationScheduler: Scheduler by lazy { Schedulers.from(computationExecutor) }

    lateinit var settings: SuperappConfig

    val appInfo: SuperappConfig.AppInfo get() = settings.appInfo

    internal val applicationContext: Application get() = settings.appContext

    val isPublic: Boolean get() = settings.isPublic

    fun cache(): AppsCacheInMemoryManager {
        return cache
    }

    /**
     * True only when appName is exactly "vkclient".
     */
    internal val isVkApplication: Boolean
        get() = appInfo.appName == "vkclient"
}
