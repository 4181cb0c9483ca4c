/*
 * Sets the Remote Config options when passed as the builder block to remoteConfigSettings.
 */
package ru.brisarex.dbz.firebase_remote_config

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsBuilder : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.apply {
            // Cached values count as fresh for one hour, and a fetch gives up after five seconds.
            minimumFetchIntervalInSeconds = 3600
            fetchTimeoutInSeconds = 5
        }
    }

}
