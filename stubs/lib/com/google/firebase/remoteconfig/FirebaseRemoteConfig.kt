// Stand-in for Firebase Remote Config (firebase-config is not served here): values held in
// memory. A run or test puts the "server" values into FirebaseRemoteConfig.remoteValues;
// fetchAndActivate copies them into the active values, which the getters read (then the
// defaults, then "", false, 0). Tasks come back already complete (Tasks.forResult).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {

    private val active = ConcurrentHashMap<String, String>()
    private val defaults = ConcurrentHashMap<String, String>()

    /** The settings last given; recorded only. */
    @Volatile
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (k, v) -> this.defaults[k] = v.toString() }
        return Tasks.forResult(null)
    }

    /** Copies [remoteValues] into the active values; the result says whether they changed. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = HashMap(remoteValues)
        val changed = fetched != HashMap(active)
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /** "1", "true", "t", "yes", "y", "on" (any case) are true; anything else is false. */
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_STRINGS

    /** A value that is not a whole number gives 0. */
    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    companion object {
        private val TRUE_STRINGS = setOf("1", "true", "t", "yes", "y", "on")
        private val theInstance by lazy { FirebaseRemoteConfig() }

        /** The "server" side: a run or test sets these; fetchAndActivate makes them active. */
        @JvmField
        val remoteValues: MutableMap<String, String> = ConcurrentHashMap()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = theInstance
    }
}
