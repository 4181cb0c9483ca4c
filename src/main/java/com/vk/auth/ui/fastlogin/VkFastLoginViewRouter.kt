/*
 * Implements the fast-login contract's router by delegating post-confirmation auth to the view's
 * auth router; listener 3 also reads its view to find the hosting activity.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.VkValidatePhoneRouterInfo

class VkFastLoginViewRouter(internal val view : com.vk.auth.ui.fastlogin.VkFastLoginView) : kotlin.Any(), com.vk.auth.ui.fastlogin.VkFastLoginContract.Router {
  override fun openAuthAfterPhoneConfirmation(info: VkValidatePhoneRouterInfo): kotlin.Unit {
    view.getAuthRouter().openAuthAfterPhoneConfirmation(info)
  }
}
