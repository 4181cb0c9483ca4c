/*
 * Closes a phone-confirmation sheet. Since finishOnClose is true, it finishes the hosting
 * activity. The other branch dismisses the sheet held in dialogRef and yields null if the
 * reference is empty.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import kotlin.jvm.internal.Ref

class PhoneConfirmationDismiss(activity: FragmentActivity, private val dialogRef: Ref.ObjectRef<ModalBottomSheet>) : Function0<Unit?> {
    private val activity: Activity = activity
    private val finishOnClose = true

    override fun invoke(): Unit? =
        if (finishOnClose) {
            activity.finish()
        } else {
            dialogRef.element?.dismiss()
        }
}
