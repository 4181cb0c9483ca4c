/*
 * Click listener dispatched on classId. With 0 it starts login through the presenter's secondary
 * auth service. With any other value it toggles a Material dropdown menu's popup through its
 * end-icon delegate.
 */
package com.vk.auth.ui.fastlogin

class VkFastLoginViewClickListener2(private val classId : kotlin.Int, private val target : kotlin.Any?) : android.view.View.OnClickListener {
  override fun onClick(v: android.view.View): kotlin.Unit {
    when (classId) {
      0 -> {
        val fastLoginView = target as com.vk.auth.ui.fastlogin.VkFastLoginView
        run {
          val svc: com.vk.auth.oauth.VkOAuthService? = fastLoginView.getPresenter().getSecondaryAuthService()
          // The secondary service is optional; when it is absent the click only logs an error and
          // no login starts.
          if (svc != null) {
            com.vk.superapp.core.utils.VKCLogger.i("[FastLoginPresenter] onSecondaryAuth ${svc.name}")
            com.vk.auth.main.VkClientAuthLib.onLoginServiceClicked(svc, null)
          } else {
            com.vk.superapp.core.utils.VKCLogger.e("[FastLoginPresenter] secondaryAuth=null")
          }
        }
      }
      else -> {
        val delegate = target as com.google.android.material.textfield.DropdownMenuEndIconDelegate
        delegate.showHideDropdown()
      }

    }
  }
}
