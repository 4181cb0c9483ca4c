package com.vk.superapp.core.ui

import com.vk.core.extensions.ProgressDialogHolder
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Hooks the disposable to the progress dialog, so cancelling the dialog disposes the work.
 */
internal class ProgressDisposeRunnable(
    private val holder: ProgressDialogHolder,
    private val disposable: Disposable
) : () -> Unit {
    override fun invoke() {
        holder.setDisposable(disposable)
    }
}
