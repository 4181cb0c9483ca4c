/*
 * Holds the click handlers for an ESIA "account not confirmed" bottom sheet as named function
 * classes. The dismiss handler reads the sheet through a Ref.ObjectRef, so that reference has to
 * be filled after the sheet is built. The finish and help handlers close the hosting activity, and
 * the enter-phone handler passes control back to the modal's SignUpRouter.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.vk.auth.main.SignUpRouter
import com.vk.core.extensions.toUri
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.bridges.DefaultSuperappLinksBridge
import kotlin.jvm.internal.Ref
import superapp.SuperappBridgeRegistry

class EsiaAccountNotConfirmedModal(private val router: SignUpRouter) {

    /**
     * The element is read at click time, so a tap while the reference is still empty is a no-op.
     */
    class EsiaNotConfirmedDismiss(private val dialogRef: Ref.ObjectRef<ModalBottomSheet>) : Function1<View, Unit> {
        override fun invoke(p1: View) {
            dialogRef.element?.dismiss()
        }
    }

    class EsiaNotConfirmedFinish(activity: FragmentActivity) : Function0<Unit> {
        private val activity: Activity = activity
        private val finishOnClose = true

        override fun invoke() {
            if (finishOnClose) {
                activity.finish()
            }
        }
    }

    // Opens the ESIA help page, then closes the activity.
    class EsiaNotConfirmedHelp(activity: FragmentActivity) : Function1<Number, Unit> {
        private val activity: Activity = activity
        private val finishOnClose = true

        override fun invoke(p1: Number) {
            p1.toInt()
            val superappLinksBridge = SuperappBridgeRegistry.superappLinksBridge
            val uri = "https://www.gosuslugi.ru/help/faq/login/2".toUri()
            (superappLinksBridge as DefaultSuperappLinksBridge).openUri(activity, uri)
            // Because finishOnClose is fixed at true, the activity finishes right after the help
            // page is handed to the links bridge.
            if (finishOnClose) {
                activity.finish()
            }
        }
    }

    class EsiaNotConfirmedEnterPhone(private val modal: EsiaAccountNotConfirmedModal) : Function0<Unit> {
        override fun invoke() {
            modal.router.openEnterPhone()
        }
    }

}
