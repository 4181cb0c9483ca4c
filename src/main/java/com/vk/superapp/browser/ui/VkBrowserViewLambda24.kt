/*
 * Callable that takes the UI router from SuperappBridgeRegistry, casts it to
 * StackSuperrappUiRouter and returns the loading dialog it creates with false; any other router
 * type throws at the cast.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import superapp.SuperappBridgeRegistry
import java.util.concurrent.Callable

class VkBrowserViewLambda24: Callable<Any?> {
  override
  fun call(): Any? {
    return (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter).createLoadingDialog(false)
  }
}
