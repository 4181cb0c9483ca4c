/*
 * Opens the library's private SharedPreferences file, whose name is the app package plus
 * _varioqub_pref, for example com.example.app_varioqub_pref.
 */
package com.yandex.varioqub.config.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.measurement.internal.zzai

internal object PreferencesManager {
    @JvmStatic
    fun getSharedPreference(): SharedPreferences =
        zzai.appContext.getSharedPreferences(zzai.appContext.packageName + "_varioqub_pref", Context.MODE_PRIVATE)
}
