package com.vk.auth.passkey

import android.os.Build
import com.google.android.gms.common.ConnectionResult.SUCCESS
import com.google.android.gms.common.GoogleApiAvailability
import com.vk.auth.internal.AuthLibBridge

internal object PasskeyNativeAvailabilityResolver {

    /**
     * Lazy, so AuthLibBridge.appContext is read on the first check rather than when the object
     * loads.
     */
    private val appContext by lazy {
        AuthLibBridge.appContext
    }

    fun isPasskeyAvailableByHardware(): Boolean {
        // Passkey is available when two conditions are true:
        // 1. Google Play services is available on device and up-to-date
        val googlePlayServicesCheck =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext)

        // Any result other than SUCCESS, such as missing, outdated or disabled services, makes
        // this false. VERSION_CODES.P is API 28.
        val passkeyCheck = googlePlayServicesCheck == SUCCESS
            // 2. Android api is 9+.
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)

        return passkeyCheck
    }
}
