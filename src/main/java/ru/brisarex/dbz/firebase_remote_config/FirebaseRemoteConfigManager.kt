package ru.brisarex.dbz.firebase_remote_config

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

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
}
