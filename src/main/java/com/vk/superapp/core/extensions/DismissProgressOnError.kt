/*
 * Dismisses the progress dialog when a failure arrives; the error itself is ignored.
 */
package com.vk.superapp.core.extensions

import com.vk.core.extensions.ProgressDialogHolder

internal fun DismissProgressOnError(dialogHolder: ProgressDialogHolder, error: Throwable) {
    dialogHolder.dismiss()
}
