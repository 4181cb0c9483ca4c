package com.vk.core.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * String settings kept in named SharedPreferences files of the app ("prefs name" + key).
 * [initIfNeeded] must run first (it keeps the application context); later calls keep the first one.
 */
object Preference {

    @Volatile
    private var appContext: Context? = null

    /** The app's version code, as the SDK set it at start-up; null until then. */
    @JvmStatic
    var appVersionCode: Int? = null

    @JvmStatic
    fun initIfNeeded(context: Context) {
        if (appContext == null) {
            synchronized(this) {
                if (appContext == null) appContext = context.applicationContext ?: context
            }
        }
    }

    private fun prefs(prefsName: String): SharedPreferences {
        val context = checkNotNull(appContext) { "Preference.initIfNeeded() was not called" }
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    /** The stored string, or [defaultValue] when the key is absent. */
    @JvmStatic
    fun getString(prefsName: String, key: String, defaultValue: String): String =
        prefs(prefsName).getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun set(prefsName: String, key: String, value: String) {
        prefs(prefsName).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun remove(prefsName: String, key: String) {
        prefs(prefsName).edit().remove(key).apply()
    }
}
