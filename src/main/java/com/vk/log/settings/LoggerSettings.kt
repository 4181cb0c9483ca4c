/*
 * Holds the logger's flags, file, logcat and chunk settings, executor factory, preferences and
 * optional providers. A private remote configuration is built lazily from the remote-config
 * callback's string as a map from remote log type to level.
 */
package com.vk.log.settings

import android.content.SharedPreferences
import com.vk.log.L
import com.vk.log.internal.target.LogTarget
import java.util.concurrent.ExecutorService

internal data class LoggerSettings(
    internal val captureOnDemand: Boolean,
    internal val isThreadDumpEnabled: Boolean,
    internal val needArchiveResult: Boolean,
    internal val fileSettings: FileSettings,
    internal val logcatSettings: LogcatSettings,
    internal val chunkSettings: ChunkSettings,
    internal val executorServiceProvider: () -> ExecutorService,
    internal val preference: SharedPreferences,
    internal val remoteConfigCallback: (() -> String)?,
    internal val externalLogTargetProvider: (() -> LogTarget)? = null
) {

    // Parses comma-separated "REMOTETYPE_LEVEL" entries; an unknown level falls back to d
    private val remoteConfig: RemoteConfig by lazy {
        // Runs once, on first access; with no callback the empty string gives one empty entry, so
        // the map stays empty.
        val toParse = remoteConfigCallback?.invoke() ?: ""

        val config = HashMap<L.RemoteLogType, L.LogType>()

        toParse.split(",").forEach {
            val typedLog = it.split("_")
            if (typedLog.size > 1) {
                // Only the first two underscore parts count, matched exactly by name; unmatched
                // types drop the entry, and a repeated type keeps its last level.
                val type = L.RemoteLogType.values().find { remoteLogType -> remoteLogType.name == typedLog[0] }
                if (type != null) {
                    val level = L.LogType.values().find { logType -> logType.name == typedLog[1] } ?: L.LogType.d
                    config[type] = level
                }
            }
        }

        RemoteConfig(config)
    }

    private data class RemoteConfig(val config: HashMap<L.RemoteLogType, L.LogType>)
}
