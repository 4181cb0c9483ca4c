package com.vk.core.extensions

import com.vk.superapp.core.extensions.DismissProgressOnError
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hides the loader dialog when the stream fails, whatever the error.
 */
class LoaderHideAction(private val dialog: ProgressDialogHolder) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        DismissProgressOnError(dialog, error)
    }
}
