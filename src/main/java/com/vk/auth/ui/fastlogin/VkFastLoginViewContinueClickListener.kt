/*
 * Forwards any click on the attached view directly to the presenter's continue handler.
 */
package com.vk.auth.ui.fastlogin

class VkFastLoginViewContinueClickListener(private val view : com.vk.auth.ui.fastlogin.VkFastLoginView) : android.view.View.OnClickListener {
  override fun onClick(v: android.view.View): kotlin.Unit {
    view.getPresenter().onContinueClick()
  }
}
