/*
 * Holds a ProgressDialog that is built by a post to uiHandler, so progressDialog stays null until
 * that post runs. show acts directly and skips a missing dialog, while dismiss and setDisposable
 * queue their work on the same handler, behind the creation post. Cancelling the dialog disposes
 * the attached Disposable.
 */
package com.vk.core.extensions

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import com.vk.log.L
import io.reactivex.rxjava3.disposables.Disposable

class ProgressDialogHolder(
    activity: Activity,
    val uiHandler: Handler,
    messageId: Int,
    cancelable: Boolean,
    canceledOnTouchOutside: Boolean
) {
    var progressDialog: ProgressDialog? = null

    init {
        uiHandler.post {
            this.progressDialog = ProgressDialog(activity)
                .apply {
                    setMessage(activity.resources.getString(messageId))
                    setCancelable(cancelable)
                    setCanceledOnTouchOutside(canceledOnTouchOutside)
                }
        }
    }

    fun show() {
        // Returns quietly while the creation post has not run yet.
        val activity = progressDialog?.context?.toActivitySafe() ?: return
        if (!activity.isFinishing &&
            !activity.isDestroyed
        ) {
            try {
                progressDialog?.show()
            } catch (e: RuntimeException) {
                L.e(e)
            }
        }
    }

    fun dismiss() {
        val handler = uiHandler
        // Clearing the queue also drops a pending creation post, so a dialog dismissed this early
        // is never built.
        try {
            // Очищаем очередь обработчика
            handler.removeCallbacksAndMessages(null)
            // Очищаем ProgressDialog
            handler.post { progressDialog?.dismiss() }
        } catch (_: Throwable) {
        }
    }

    fun setDisposable(disposable: Disposable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val dialog = progressDialog
            if (dialog != null) {
                dialog.setOnCancelListener { disposable.dispose() }
                return
            }
        }
        // The dialog is created on the handler's thread, so retry there if it is not ready yet
        uiHandler.post {
            // Null here only when dismiss has cleared the creation post from the queue.
            val dialog = progressDialog ?: return@post
            dialog.setOnCancelListener { disposable.dispose() }
        }
    }
}
