/*
 * Dismisses the progress dialog once a result arrives; the value is ignored.
 */
package com.vk.superapp.core.extensions

import com.vk.core.extensions.ProgressDialogHolder

internal fun DismissProgressOnSuccess(dialogHolder: ProgressDialogHolder, ignored: Any?) {
    dialogHolder.dismiss()
}
