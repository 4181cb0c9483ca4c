/*
 * A process-wide logger that fans each message out to a set of output targets chosen at runtime.
 * setOutputTargets rebuilds the shared CollectionTargets from the chosen LoggerOutputTarget values
 * and stores whether file logging is on, and capture checks that stored flag before notifying
 * callbacks and optionally archiving. Logging calls find the caller's frame on the calling thread,
 * then format the message and pass it to the targets on an executor. settings, fileManager,
 * archiver and targets are lateinit and must be assigned before setOutputTargets, capture or
 * enabled logging runs.
 */
package com.vk.log

import android.util.Log

import androidx.annotation.AnyThread

import com.vk.log.LoggerOutputTarget.CHUNK
import com.vk.log.LoggerOutputTarget.CONSOLE
import com.vk.log.LoggerOutputTarget.EXTERNAL
import com.vk.log.LoggerOutputTarget.FILE
import com.vk.log.LoggerOutputTarget.FILE_REMOVAL
import com.vk.log.LoggerOutputTarget.LOGCAT
import com.vk.log.LoggerOutputTarget.NONE
import com.vk.log.internal.target.CollectionTargets
import com.vk.log.internal.target.ConsoleTarget
import com.vk.log.internal.target.FileTarget
import com.vk.log.internal.utils.FileArchive
import com.vk.log.internal.utils.FileManager
import com.vk.log.internal.writable.LogcatFileWritable
import com.vk.log.internal.writable.OneFileRemovalWritable
import com.vk.log.internal.writable.OneFileWritable
import com.vk.log.internal.writable.RingFileWritable
import com.vk.log.settings.LoggerSettings

import java.util.concurrent.ExecutorService

object L {

    enum class LogType {
        v,
        d,
        i,
        w,
        e;

        /**
         * Maps each level to the android.util.Log priority constant, which the pre-init fallback
         * in logEx passes to Log.println.
         */
        fun toLog(): Int = when (this) {
            v -> Log.VERBOSE
            d -> Log.DEBUG
            i -> Log.INFO
            w -> Log.WARN
            e -> Log.ERROR
        }
    }

    interface Callback {
        fun onLoggerCaptureComplete(dir: String)
        fun onLoggerArchivingComplete(path: String, success: Boolean)
    }

    internal lateinit var settings: LoggerSettings
    lateinit var fileManager: FileManager
    internal lateinit var archiver: FileArchive
    internal lateinit var targets: CollectionTargets
    /**
     * Starts as NONE, so every log call returns at once until setOutputTargets selects other
     * targets.
     */
    private var outputTargets: List<LoggerOutputTarget> = arrayListOf(NONE)
    var isLogEnabled: Boolean = false
    private val callbacks = ArrayList<Callback>()
    /**
     * Created on the first enabled log call, which reads settings; the cast throws if the provider
     * returns something that is not an ExecutorService.
     */
    private val executorLazy = lazy { settings.executorServiceProvider() as ExecutorService }
    /**
     * One builder is reused by every formatting task, and each task clears it first, so these
     * tasks must not run concurrently.
     */
    private val logStringBuilderLazy = lazy { StringBuilder() }

    @JvmStatic
    @AnyThread
    fun capture() {
        // The flag is written only by setOutputTargets; unless a FILE, CHUNK or LOGCAT target was
        // chosen there, capture does nothing.
        if (!settings.preference.getBoolean("isStartLogging", false)) return
        val dir = settings.fileSettings.dir
        callbacks.forEach { it.onLoggerCaptureComplete(dir) }
        if (settings.needArchiveResult) {
            archiver.archive()
        }
    }

    @JvmStatic
    fun setOutputTargets(newTargets: ArrayList<LoggerOutputTarget>) {
        this.outputTargets = newTargets
        // Targets from the previous selection are released before the collection is rebuilt.
        targets.release()
        // NONE overrides every other value: the collection stays empty and the stored flag keeps
        // its old value.
        if (hasTarget(NONE)) return

        if (hasTarget(CONSOLE)) targets.add(ConsoleTarget())
        // FILE and FILE_REMOVAL exclude each other; if both are present, only the FILE writer is
        // added.
        when {
            hasTarget(FILE) -> targets.add(
                FileTarget(settings.fileSettings, OneFileWritable(fileManager))
            )
            hasTarget(FILE_REMOVAL) -> targets.add(
                FileTarget(settings.fileSettings, OneFileRemovalWritable(fileManager))
            )
        }
        if (hasTarget(LOGCAT)) targets.add(
            FileTarget(
                settings.fileSettings,
                LogcatFileWritable(fileManager, settings.logcatSettings)
            )
        )
        if (hasTarget(CHUNK)) targets.add(
            FileTarget(
                settings.fileSettings,
                RingFileWritable(fileManager, settings.chunkSettings)
            )
        )
        // If the provider is null or returns null, nothing is added.
        if (hasTarget(EXTERNAL)) settings.externalLogTargetProvider?.invoke()?.let(targets::add)
        // FILE_REMOVAL does not count as file logging for this flag.
        settings.preference.edit().putBoolean("isStartLogging", isLoggingToFile()).apply()
    }

    @JvmStatic
    fun isLoggingToFile(): Boolean {
        return LoggerOutputTarget.hasTarget(outputTargets, FILE) ||
            LoggerOutputTarget.hasTarget(outputTargets, CHUNK) ||
            LoggerOutputTarget.hasTarget(outputTargets, LOGCAT)
    }

    @JvmStatic
    fun hasTarget(outputTarget: LoggerOutputTarget): Boolean {
        return LoggerOutputTarget.hasTarget(outputTargets, outputTarget)
    }

    @JvmStatic
    @AnyThread
    fun d(vararg any: Any) =
        logByType(LogType.d, *any)

    @JvmStatic
    @AnyThread
    fun e(vararg any: Any) =
        logByType(LogType.e, *any)

    @JvmStatic
    @AnyThread
    fun e(e: Throwable) =
        logEx(LogType.e, e)

    @JvmStatic
    @AnyThread
    fun e(e: Throwable, vararg any: Any) =
        logEx(LogType.e, e, *any)

    @JvmStatic
    @AnyThread
    fun w(vararg any: Any) =
        logByType(LogType.w, *any)

    @JvmStatic
    @AnyThread
    fun w(e: Throwable, vararg any: Any) =
        logEx(LogType.w, e, *any)

    @JvmStatic
    @AnyThread
    fun i(vararg any: Any) =
        logByType(LogType.i, *any)

    private fun logByType(
        type: LogType,
        vararg any: Any
    ) {
        // The identity stripper leaves the message unchanged.
        logEx(type, null, *any, stripper = ::id)
    }

    private fun logEx(
        type: LogType,
        error: Throwable?,
        vararg any: Any,
        receiverClassName: String = L::class.java.name,
        stripper: (String) -> String = ::id
    ) {
        // Both NONE and the disabled check run synchronously on the calling thread, before any
        // executor work.
        if (hasTarget(NONE)) return
        if (!isLogEnabled) {
            // Before the logger is enabled, the message goes straight to logcat under the tag "L"
            // and never reaches the targets.
            Log.println(type.toLog(), "L", "Log logEx before init L!\nMessage: ${any.joinToString(" | ") { it.toString() }}\nError: ${error?.stackTraceToString()}")
            return
        }
        val currentThread = Thread.currentThread()
        var isCallFromLFound = false
        // The caller is the first frame that follows the logger's own frames
        val callerStackEntry = currentThread.stackTrace.firstOrNull {
            // For example, with frames getStackTrace, L.logEx, L.logByType, L.d, Foo.bar, the flag
            // turns on at L.logEx and Foo.bar is the first match.
            if (it.className == receiverClassName) isCallFromLFound = true
            isCallFromLFound && it.className != receiverClassName
        }
        // The stack is read here because the caller's frames are gone once the task runs on the
        // executor thread.
        val tag = callerStackEntry?.className ?: receiverClassName
        executorLazy.value.execute {
            // If no caller frame was found, the message shows "unknown:0".
            val methodName = callerStackEntry?.methodName ?: "unknown"
            val line = callerStackEntry?.lineNumber ?: 0
            val builder = logStringBuilderLazy.value
            builder.setLength(0)
            builder.append("[${currentThread.name}] $methodName:$line ")
            for (item in any) {
                val toStringData = when (item) {
                    is CharSequence -> {
                        // Each CharSequence is cut to its first 4096 characters before it is
                        // appended.
                        if (item.length > 4096) item.subSequence(0, 4096).toString() else item
                    }
                    else -> item
                }
                builder
                    .append(toStringData)
                    .append(" ")

                // The cap is checked after each item, so the text can go past 4096: a 30-character
                // prefix plus a 4096-character item gives 4127 characters, then the marker is
                // added and later items are dropped.
                if (builder.length >= 4096) {
                    builder.append(" ...(strip long data, more then 4096 bytes) ")
                    break
                }
            }
            val appPrefix = settings.fileSettings.appId
            // "com.app.ui.Foo" becomes "Foo". A tag with no dot keeps its full text, unless it
            // starts with appId and is longer, in which case appId and one more character are
            // removed.
            var strippedTag = tag.substringAfterLast(".", tag)
            if (strippedTag == tag && tag.startsWith(appPrefix) && tag.length > appPrefix.length) {
                strippedTag = tag.substring(appPrefix.length + 1)
            }
            val strippedMessage = stripper(builder.toString())
            // An error's stack trace is appended on a new line. Neither branch asks the targets to
            // flush.
            if (error == null) {
                targets.log(
                    type = type,
                    tag = strippedTag,
                    str = strippedMessage,
                    flush = false
                )
            } else {
                targets.log(
                    type = type,
                    tag = strippedTag,
                    str = "$strippedMessage\n${error.stackTraceToString()}",
                    flush = false
                )
            }
        }
    }

    private fun id(message: String): String {
        return message
    }

    enum class RemoteLogType {
        proxy,
        reefd,
        reefw,
        reefe
    }

}
