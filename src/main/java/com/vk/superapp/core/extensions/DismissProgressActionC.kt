/*
 * RxJava Action that dismisses the held progress dialog each time it is run, for example on
 * completion.
 */
package com.vk.superapp.core.extensions

import com.vk.core.extensions.ProgressDialogHolder

import io.reactivex.rxjava3.functions.Action

internal class DismissProgressActionC(
    private val holder: ProgressDialogHolder
) : Action {
    override fun run() {
        holder.dismiss()
    }
}
