package ru.brisarex.dbz.firebase_remote_config

import com.google.firebase.Firebase
import com.google.gson.Gson
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.brisarex.dbz.data.Version
import ru.brisarex.dbz.ui.screen.UpdateType

object FirebaseRemoteConfigManager {

    /**
     * Starts false; only this object writes it, callers see a read-only StateFlow.
     */
    private val _isFetchCompleted = MutableStateFlow(false)
    val isFetchCompleted = _isFetchCompleted.asStateFlow()

    /**
     * A failed fetch also completes; the values then stay the cached or default ones.
     */
    fun activate() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsBuilder))
        remoteConfig.fetchAndActivate().addOnCompleteListener { _isFetchCompleted.value = true }
    }

    /**
     * The remote "app_version" value is an AppVersionJson; null while none is set.
     */
    fun getAppVersion(): AppVersion? = Firebase.remoteConfig.getString(APP_VERSION_KEY).ifBlank { null }
        ?.let { Gson().fromJson(it, AppVersionJson::class.java) }
        ?.let { AppVersion(Version.parse(it.minVersion), Version.parse(it.currentVersion)) }

    /**
     * Below min_version the update is forced; below current_version it is offered, unless that
     * version was skipped.
     */
    fun getUpdateType(appVersion: Version, lastSkippedVersion: Version?): UpdateType? {
        val versions = getAppVersion() ?: return null
        return when {
            appVersion < versions.minVersion -> UpdateType.FORCE_UPDATE
            appVersion < versions.currentVersion && (lastSkippedVersion == null || lastSkippedVersion < versions.currentVersion) ->
                UpdateType.SOFT_UPDATE
            else -> null
        }
    }

    private const val APP_VERSION_KEY = "app_version"
}
