/*
 * Runs on subscribe and ignores the Disposable it receives. It posts a task to the anchor view
 * that creates and shows a loading dialog from the UI router. If anchorView is null, nothing is
 * posted. A router that is not a StackSuperrappUiRouter makes the cast throw inside the posted
 * task.
 */
package com.vk.superapp.browser.ui

import bridges.SuperappBridges
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.ui.VkDialogInterface
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref

class LoadingDialogPoster(
    private val view: VkBrowserView,
    private val dialogRef: Ref.ObjectRef<VkDialogInterface>,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        view.anchorView?.post {
            (SuperappBridges.getSuperappUiRouter() as StackSuperrappUiRouter).createLoadingDialog(false).also {
                // The dialog is stored before show(), so DismissDialogAction or
                // SubscriptionResultHandler sharing this ref can close it; the ref stays empty
                // until the posted task has run.
                dialogRef.element = it
            }.show()
        }
    }
}
