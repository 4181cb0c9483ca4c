/*
 * Sends each log call to every registered target. When thread dumps are enabled in settings, it
 * also reports the active thread count to all targets on every tenth call. Targets are kept in a
 * copy-on-write set, so adding a target during a log call does not disturb the loop in progress.
 */
package com.vk.log.internal.target

import com.vk.log.L
import com.vk.log.settings.LoggerSettings
import java.util.concurrent.CopyOnWriteArraySet

internal class CollectionTargets(private val settings: LoggerSettings) : LogTarget() {
    private val targets = CopyOnWriteArraySet<LogTarget>()
    private val callCounter = CallCounter()

    fun add(target: LogTarget) {
        targets.add(target)
    }

    override fun log(type: L.LogType, tag: String, str: String?, flush: Boolean) {
        targets.forEach {
            it.log(type, tag, str, flush)
        }
        if (settings.isThreadDumpEnabled) {
            fun printDebugMessage(s: String) {
                targets.forEach {
                    it.log(L.LogType.w, "Thread Debug", s, flush)
                }
            }

            // plusPlus returns the value before incrementing, so counts 0, 10 and 20 (the 1st,
            // 11th and 21st calls) trigger the report.
            if (callCounter.plusPlus() % 10L == 0L) {
                val active = Thread.activeCount()
                printDebugMessage("Threads dump: already created $active threads")
                if (active > 80) {
                    // prints the threads of the current group to standard output
                    Thread.currentThread().threadGroup?.list()
                }
            }
        }
    }

    override fun release() {
        this.targets.forEach {
            it.release()
        }
        // The set is cleared after each target is released, so later log calls reach no target.
        targets.clear()
    }

    private class CallCounter {
        var count = 0L

        fun plusPlus(): Long {
            return count++
        }
    }
}
