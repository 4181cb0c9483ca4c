/*
 * On click, hides the keyboard on the presenter's view, schedules the consent screen on the UI
 * thread after a delay of 120, and logs that step.
 */
package com.vk.auth.ui.fastlogin

class VkFastLoginViewConsentClickListener(private val view : com.vk.auth.ui.fastlogin.VkFastLoginView) : android.view.View.OnClickListener {
  override fun onClick(v: android.view.View): kotlin.Unit {
    val presenter = view.getPresenter()
    val view = presenter.getView() as com.vk.auth.ui.fastlogin.VkFastLoginView
    com.vk.core.util.KeyboardUtils.hideKeyboard(view)
    com.vk.superapp.core.utils.ThreadUtils.runUiThreadDelayed(com.vk.auth.ui.fastlogin.ShowConsentScreenAction(presenter), 120L)
    com.vk.superapp.core.utils.VKCLogger.i("[FastLoginPresenter] show consent screen")
  }
}
