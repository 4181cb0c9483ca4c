/*
 * Builds a new loading dialog from the registered superapp UI router each time call runs, and
 * hooks its cancel listener to the given view and id.
 */
package com.vk.superapp.browser.ui

import superapp.SuperappBridgeRegistry

import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.ui.VkDialogInterface

import java.util.concurrent.Callable

class LoadingDialogCallable(
    private val view: VkBrowserView,
    private val id: Int,
) : Callable<VkDialogInterface> {
    override fun call(): VkDialogInterface {
        // Throws ClassCastException unless the registered router is a StackSuperrappUiRouter.
        return (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter).createLoadingDialog(true).apply {
            setOnCancelListener(VkBrowserView.CancelListener(view, id))
        }
    }
}
