/*
 * Drives a loader dialog through a BehaviorSubject. showLoader subscribes to it with side effects
 * that show the dialog on subscribe and dismiss it on completion, error or disposal. dismissLoader
 * completes that subject and swaps in a fresh one, so the next showLoader starts clean.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.os.Handler
import android.os.Looper
import com.vk.core.extensions.ProgressDialogHolder as LoaderDialog
import com.vk.superapp.core.extensions.DismissProgressOnError
import com.vk.superapp.core.extensions.ShowProgressWithTimeout
import com.vk.core.extensions.toActivitySafe
import com.vk.superapp.browser.internal.delegates.VkUiView
import info.dombezzabot.client.R
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Shows a loader dialog over the presenter's activity
 * @see [showLoader]
 * @see [dismissLoader]
 */
internal class FullScreenLoaderDelegate(private val presenter: VkUiView.Presenter?) {

    private var loaderSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Dismiss the loader
     */
    fun dismissLoader() {
        loaderSubject.onComplete()
        // A fresh subject is needed because a completed one would complete any later subscriber at
        // once, closing its dialog immediately.
        loaderSubject = BehaviorSubject.createDefault(false)
    }

    /**
     * Show the loader until [dismissLoader] is invoked
     */
    fun showLoader() {
        loaderSubject.compose {
            // Without an activity the subject is subscribed undecorated, so no dialog appears.
            val activity = presenter?.view?.activity()?.toActivitySafe()
            if (activity == null) {
                it
            } else {
                val loaderDialog = LoaderDialog(activity, Handler(Looper.getMainLooper()), R.string.rx_loading, false, false)
                it.doOnSubscribe { d -> ShowProgressWithTimeout(d, loaderDialog, 0L) }
                    .doOnComplete { loaderDialog.dismiss() }
                    .doOnError { e -> DismissProgressOnError(loaderDialog, e) }
                    .doOnDispose { loaderDialog.dismiss() }
            }
        }.subscribe()
    }
}
