package com.vk.core.extensions

import com.vk.superapp.core.extensions.ShowProgressWithTimeout
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the loader dialog when the stream is subscribed, after delayMs, and lets a cancel of the
 * dialog dispose the subscription.
 */
class LoaderShowAction(
    private val dialog: ProgressDialogHolder,
    private val delayMs: Long
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        ShowProgressWithTimeout(disposable, dialog, delayMs)
    }
}
