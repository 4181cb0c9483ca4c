/*
 * Keeps the application context and a main-thread Handler in static fields for code that has no
 * Context, then activates remote config at startup.
 */
package ru.brisarex.dbz

import android.app.Application
import android.content.Context
import android.os.Handler
import ru.brisarex.dbz.firebase_remote_config.FirebaseRemoteConfigManager

abstract class BaseApplication : Application()  {
    override fun onCreate() {
        super.onCreate()
        // Set only once, and the setter is private.
        if (appContext == null) {
            appContext = applicationContext
        }

        applicationHandler = Handler(applicationContext.mainLooper)
        FirebaseRemoteConfigManager.activate()
    }

    companion object {
        @Volatile
        var appContext: Context? = null
            private set

        @Volatile
        var applicationHandler: Handler? = null
    }
}
