/*
 * Click listener whose behaviour is chosen by classId. With 0 the target is the fast-login view
 * and a choose-another-way funnel event is logged. With any other value the target is a
 * method-selector callback that receives a restore click.
 */
package com.vk.auth.ui.fastlogin

class VkFastLoginViewClickListener0(private val classId : kotlin.Int, private val target : kotlin.Any?) : android.view.View.OnClickListener {
  override fun onClick(v: android.view.View): kotlin.Unit {
    when (classId) {
      0 -> {
        val fastLoginView = target as com.vk.auth.ui.fastlogin.VkFastLoginView
        fastLoginView.getPresenter()
        val tracker: com.vk.registration.funnels.RegistrationFunnelsTracker = com.vk.registration.funnels.RegistrationFunnelsTracker
        com.vk.registration.funnels.RegistrationFunnelsTracker.event(com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType.CHOOSE_ANOTHER_WAY)
      }
      else -> {
        // A null target is tolerated here, because the nullable cast and safe call make the click
        // a no-op.
        val callback = target as com.vk.auth.verification.method_selection.api.MethodSelectorCallback?
        callback?.onRestoreClick()
      }

    }
  }
}
