// Stand-in for Firebase Remote Config's Kotlin helpers (firebase-config is not served here):
// `Firebase.remoteConfig` and `remoteConfigSettings { }`, whose builder lambda has the shape of
// the app's RemoteConfigSettingsBuilder. See FirebaseRemoteConfig.kt.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
