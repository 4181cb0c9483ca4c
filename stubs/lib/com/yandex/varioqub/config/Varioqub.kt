// Stand-in for Varioqub (com.yandex.varioqub:config is not served here): flags held in memory.
// A run or test puts the "server" flags into Varioqub.serverValues (and may set fetchFailure);
// fetchConfig copies them as the fetched config and reports at once on the caller's thread;
// activateConfig makes the fetched config the one the getters read, which fall back to the
// default the caller passes.
package com.yandex.varioqub.config

import android.content.Context
import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter
import java.util.concurrent.ConcurrentHashMap

object Varioqub {

    /** The "server" side: a run or test sets these; fetchConfig fetches them. */
    @JvmField
    val serverValues: MutableMap<String, String> = ConcurrentHashMap()

    /** When not null, fetchConfig fails with this message instead (e.g. to act out no network). */
    @JvmField
    @Volatile
    var fetchFailure: String? = null

    @Volatile
    var settings: VarioqubSettings? = null
        private set

    @Volatile
    private var fetched: Map<String, String>? = null

    @Volatile
    private var active: Map<String, String> = emptyMap()

    @JvmStatic
    fun init(settings: VarioqubSettings, adapter: AppMetricaAdapter, context: Context) {
        this.settings = settings
    }

    @JvmStatic
    fun fetchConfig(onSuccess: () -> Unit, onError: (message: String) -> Unit) {
        val failure = if (settings == null) "Varioqub.init was not called" else fetchFailure
        if (failure != null) {
            onError(failure)
            return
        }
        fetched = HashMap(serverValues)
        onSuccess()
    }

    /** Makes the last fetched config active; without a fetch it changes nothing. */
    @JvmStatic
    fun activateConfig() {
        fetched?.let { active = it }
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = active[key] ?: defaultValue

    /** "true"/"false" in any case; any other stored value gives [defaultValue]. */
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        active[key]?.lowercase()?.toBooleanStrictOrNull() ?: defaultValue
}
