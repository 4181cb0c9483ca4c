/*
 * Tells the presenter when the phone field gains focus; a false value, meaning focus was lost, is
 * ignored.
 */
package com.vk.auth.ui.fastlogin

class VkFastLoginViewPhoneFocusListener(private val presenter : com.vk.auth.ui.fastlogin.VkFastLoginPresenter) : kotlin.Function1<kotlin.Boolean, kotlin.Unit> {
  override operator fun invoke(p1: kotlin.Boolean): kotlin.Unit {
    if (p1) {
      presenter.onPhoneFocused()
    }
  }
}
