/*
 * Click listener dispatched on classId. With 0 it passes ClientCallbackProvider to the auth
 * library's forEachClientCallback. With any other value it reports an action click to a
 * confirmation dialog's callback, if one is set, and then dismisses the dialog.
 */
package com.vk.auth.ui.fastlogin

class VkFastLoginViewClickListener4(private val classId : kotlin.Int, private val target : kotlin.Any?) : android.view.View.OnClickListener {
  override fun onClick(v: android.view.View): kotlin.Unit {
    when (classId) {
      0 -> {
        val fastLoginView = target as com.vk.auth.ui.fastlogin.VkFastLoginView
        run {
          fastLoginView.getPresenter()
          com.vk.auth.main.VkClientAuthLib.forEachClientCallback(com.vk.auth.ui.fastlogin.ClientCallbackProvider)
        }
      }
      else -> {
        val dialog = target as com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
        run {
          dialog.getCallback()?.onActionClick()
          dialog.dismiss()
        }
      }

    }
  }
}
