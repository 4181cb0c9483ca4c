/*
 * Posts progress handling tied to an Rx subscription to the holder's UI handler, then schedules a
 * timeout runnable on that handler after timeoutMs.
 */
package com.vk.superapp.core.extensions

import com.vk.core.extensions.ProgressDialogHolder
import com.vk.superapp.core.ui.ProgressDisposeRunnable
import com.vk.superapp.core.ui.ProgressTimeoutRunnable
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger

import io.reactivex.rxjava3.disposables.Disposable

internal fun ShowProgressWithTimeoutAlt(disposable: Disposable, dialogHolder: ProgressDialogHolder, timeoutMs: Long) {
    ThreadUtils.runUiThread(dialogHolder.uiHandler, ProgressDisposeRunnable(dialogHolder, disposable))
    try {
        // A failure while scheduling the timeout is only logged, so the earlier post stays queued
        // and the caller sees no exception.
        ThreadUtils.runUiThreadDelayed(ProgressTimeoutRunnable(dialogHolder), timeoutMs, dialogHolder.uiHandler)
    } catch (e: Exception) {
        WebLogger.e(e)
    }
}
