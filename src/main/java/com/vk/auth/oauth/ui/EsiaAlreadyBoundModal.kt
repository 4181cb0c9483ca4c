/*
 * Presents the ESIA "already bound" choice as an auth view and resubmits the stored VkAuthState
 * through its own presenter. Both link handlers write a force_remove_link entry into the state's
 * complete map and then call doAuth, so the flag travels with the retried auth. They differ only
 * in the value: "1" removes the existing link and "0" keeps it.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.vk.auth.base.DefaultAuthView
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.api.states.VkAuthState
import kotlin.jvm.internal.Ref

class EsiaAlreadyBoundModal(private val authState: VkAuthState, activity: FragmentActivity) : DefaultAuthView(activity) {

    private val activity: Activity = activity
    private val presenter = EsiaAlreadyBoundPresenter()

    /**
     * The sheet reference is read at click time, and the tap does nothing while it is still empty.
     */
    class EsiaAlreadyBoundDismiss(private val dialogRef: Ref.ObjectRef<ModalBottomSheet>) : Function1<View, Unit> {
        override fun invoke(p1: View) {
            dialogRef.element?.dismiss()
        }
    }

    // Re-runs auth asking the server to remove the existing link.
    class EsiaAlreadyBoundRemoveLink(private val modal: EsiaAlreadyBoundModal) : Function0<Unit> {
        override fun invoke() {
            val presenter = modal.presenter
            val authState = modal.authState
            authState.complete.put("force_remove_link", 1.toString())
            presenter.doAuth(authState)
        }
    }

    // Re-runs auth keeping the existing link.
    class EsiaAlreadyBoundKeepLink(private val modal: EsiaAlreadyBoundModal) : Function0<Unit> {
        override fun invoke() {
            val presenter = modal.presenter
            val authState = modal.authState
            authState.complete.put("force_remove_link", 0.toString())
            presenter.doAuth(authState)
        }
    }
}
