/*
 * Decides which snackbar is shown, holding one current record and at most one queued next record.
 * A single lock guards both, since calls may arrive from any thread. Records hold their callbacks
 * weakly, so a callback that has been collected is skipped. A main-thread handler receives timeout
 * messages and dismisses the matching record. When the current callback reports onDismissed, the
 * queued record is promoted and told to show.
 */
package com.vk.core.snackbar

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import java.lang.ref.WeakReference

/**
 * For internal VkSnackbar usage only
 *
 */
@AnyThread
internal object VkSnackbarManager {

    interface Callback {
        fun show()
        fun dismiss(event: VkSnackbar.HideReason)
    }

    class VkSnackbarRecord(
        callback: Callback,
        val durationMillis: Long
    ) {
        /**
         * Held weakly, so get() returns null once the snackbar's callback has been collected, and
         * every use has to check for that.
         */
        val callbackRef: WeakReference<Callback> = WeakReference(callback)
        var isPaused: Boolean = false
    }

    private val lock = Any()
    private var currentRecord: VkSnackbarRecord? = null
    private var nextRecord: VkSnackbarRecord? = null

    private val handler =
        Handler(Looper.getMainLooper(), Handler.Callback {
            when (it.what) {
                MSG_TIMEOUT -> {
                    val item = it.obj as VkSnackbarRecord
                    synchronized(lock) {
                        // A timeout for a record that is neither current nor queued any more is
                        // ignored.
                        if (item == currentRecord || item == nextRecord) {
                            dismissRecord(item, VkSnackbar.HideReason.Timeout)
                        }
                    }
                    return@Callback true
                }
            }
            return@Callback false
        })

    private const val MSG_TIMEOUT = 0

    fun onDismissed(callback: Callback) {
        synchronized(lock) {
            // Only the current callback's dismissal advances the queue. If the queued callback has
            // already been collected, nothing is shown and current is left null.
            if (isCurrent(callback)) {
                currentRecord = null
                val p: VkSnackbarRecord? = nextRecord
                if (p != null) {
                    currentRecord = p
                    nextRecord = null
                    val c = p.callbackRef.get()
                    if (null != c) {
                        c.show()
                    } else {
                        currentRecord = null
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the record exists and its callback can still be reached; otherwise
     * nothing is dismissed.
     */
    private fun dismissRecord(record: VkSnackbarRecord?, event: VkSnackbar.HideReason): Boolean {
        if (record != null) {
            val current = record.callbackRef.get()
            if (current != null) {
                handler.removeCallbacksAndMessages(current)
                current.dismiss(event)
                return true
            }
        }
        return false
    }

    private fun isCurrent(callback: Callback): Boolean =
        currentRecord?.callbackRef?.get() == callback

}
