/*
 * Holds default and server config values and loads the server values from preferences at most once
 * per instance. The no-argument constructor starts with an empty map and an unset flag, and
 * initIfNeeded then parses the activated config JSON into serverValues. The three-argument
 * constructor instead wraps providers, and zza builds a zzaw from what each of them returns.
 */
package com.yandex.varioqub.config.storage

import com.google.android.play.core.assetpacks.zzaw
import com.google.android.play.core.assetpacks.zzco
import com.google.android.play.core.assetpacks.zzeb
import com.google.android.play.core.assetpacks.zzu
import com.google.android.play.core.internal.zzcs
import com.yandex.varioqub.config.utils.JsonUtils
import java.util.concurrent.atomic.AtomicBoolean

internal class Storage : zzcs {
    val defaultValues: Any
    /**
     * The field is volatile so that threads reading it without the lock see the map that
     * initIfNeeded assigned.
     */
    @Volatile
    var serverValues: Any
    val isInited: Any

    constructor(defaultValues: zzu, serverValues: zzcs, isInited: zzcs) {
        this.defaultValues = defaultValues
        this.serverValues = serverValues
        this.isInited = isInited
    }

    constructor() {
        defaultValues = HashMap<Any, Any>()
        serverValues = emptyMap<Any, Any>()
        isInited = AtomicBoolean(false)
    }

    @Synchronized
    fun initIfNeeded() {
        // compareAndSet lets only the first caller load; a racing caller waits on the lock until
        // serverValues is assigned.
        if ((isInited as AtomicBoolean).compareAndSet(false, true)) {

            val sharedPreferences = PreferencesManager.getSharedPreference()

            // A missing key falls back to an empty string, which is handed to the JSON parser
            // unchanged.
            val configJson = sharedPreferences.getString("activated_config_key", "")
            serverValues = JsonUtils.jsonStringToConfigValuesMap(configJson)
        }
    }

    // Only valid for instances built with the three-provider constructor.
    override fun zza(): Any {
        return zzaw(
            (defaultValues as zzu).zzb(),
            (serverValues as zzcs).zza() as zzco,
            (isInited as zzcs).zza() as zzeb
        )
    }
}
