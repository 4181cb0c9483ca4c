/*
 * Links app foreground and background changes to start-session and complete-session stat events.
 * initSession builds a stat config on the computation executor and initializes the lifecycle
 * dispatcher. It registers one SessionObserver unless one is already present. If the app is
 * already in the foreground at that point, the start event fires at once, because that change
 * happened before registration.
 */
package com.vk.superapp.stats

import android.app.Activity
import android.app.Application
import android.util.Log
import com.vk.core.util.DeviceIdProvider
import com.vk.lifecycle.AppLifecycleDispatcher
import com.vk.stat.sak.model.builders.SuperappStatConfig
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.SuperappConfig
import superapp.SuperappBridgeRegistry

object SuperappSessionStat {

    @JvmStatic
    fun initSession(application: Application, appInfo: SuperappConfig.AppInfo) {
        // All setup, including the device id lookup, runs off the caller's thread, so initSession
        // returns before the observer is registered.
        SuperappBrowserCore.computationExecutor.execute {
            val apiConfig = SuperappApiCore.config
            val statConfig = SuperappStatConfig(
                appId = appInfo.appId.toInt(),
                clientName = apiConfig.clientName,
                applicationPackage = application.packageName,
                deviceId = DeviceIdProvider.getDeviceId(application),
                authProvider = { SuperappBridgeRegistry.superappAuth.getAuth().value }
            )

            val dispatcher = AppLifecycleDispatcher
            dispatcher.init(application)
            val observer = SessionObserver(
                onStart = SessionStartEvent(application, statConfig),
                onStop = SessionCompleteEventLauncher(application, statConfig)
            )
            // The check is by type, so a second initSession call adds nothing, even with a
            // different appInfo.
            if (dispatcher.observers.any { it is SessionObserver }) {
                Log.w("AppLifecycleDispatcher", "observer is already added!")
            } else {
                dispatcher.observers.add(observer)
                val currentActivity = dispatcher.currentActivityRef.get()
                if (dispatcher.isInForeground && currentActivity != null) {
                    observer.onAppForeground(currentActivity)
                }
                if (dispatcher.isActivityStarted && dispatcher.currentActivityRef.isEnqueued) {
                    // Only asserts that the activity is still referenced
                    dispatcher.currentActivityRef.get()!!
                }
            }
        }
    }

    private class SessionObserver(
        private val onStart: SessionStartEvent,
        private val onStop: SessionCompleteEventLauncher
    ) : AppLifecycleDispatcher.Observer() {

        /**
         * Pairs each start with at most one complete. A foreground while already in the foreground
         * is ignored, and complete is sent only after a start.
         */
        private var inForeground = false
        override fun onAppForeground(activity: Activity) {
            if (inForeground) return
            onStart.invoke()
            inForeground = true
        }

        override fun onAppBackground() {
            if (!inForeground) return
            onStop.invoke()
            inForeground = false
        }
        /**
         * Finishing right after a background sends nothing, because the flag is already false.
         */
        override fun onAppFinishing() {
            if (!inForeground) return
            onStop.invoke()
            inForeground = false
        }
    }
}
