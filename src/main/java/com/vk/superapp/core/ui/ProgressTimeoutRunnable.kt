package com.vk.superapp.core.ui

import com.vk.core.extensions.ProgressDialogHolder

/**
 * Shows the progress dialog once the timeout has passed.
 */
internal class ProgressTimeoutRunnable(
    private val holder: ProgressDialogHolder
) : () -> Unit {
    override fun invoke() {
        holder.show()
    }
}
