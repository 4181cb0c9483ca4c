/*
 * Dismisses whatever dialog the shared reference holds at call time, and does nothing while the
 * reference is still empty.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.ui.VkDialogInterface
import kotlin.jvm.internal.Ref

class DismissDialogAction(
    private val dialogRef: Ref.ObjectRef<VkDialogInterface>,
) : () -> Unit {
    override fun invoke() {
        dialogRef.element?.dismiss()
    }
}
