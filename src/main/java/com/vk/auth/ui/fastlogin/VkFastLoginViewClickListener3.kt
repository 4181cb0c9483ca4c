/*
 * Click listener dispatched on classId. With 0 it opens the fast-login bottom sheet in alternative
 * secondary-auth mode, copies the presenter's current login state into the builder, and then marks
 * credentials as requested and the phone selector as shown. Any other value closes a confirmation
 * bottom sheet.
 */
package com.vk.auth.ui.fastlogin

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

class VkFastLoginViewClickListener3(private val classId : kotlin.Int, private val target : kotlin.Any?) : android.view.View.OnClickListener {
  override fun onClick(v: android.view.View): kotlin.Unit {
    when (classId) {
      0 -> {
        val fastLoginView = target as com.vk.auth.ui.fastlogin.VkFastLoginView
        run {
          with(fastLoginView.getPresenter()) {
            com.vk.superapp.core.utils.VKCLogger.i("[FastLoginPresenter] use alternative auth")
            // Unwrap the router view's context down to its hosting FragmentActivity
            var context: Context = (router as com.vk.auth.ui.fastlogin.VkFastLoginViewRouter).view.getContext()
            // Stops at the first FragmentActivity in the wrapper chain, or at a context that is
            // not a wrapper; in that second case the non-null assertion below throws.
            while (context !is FragmentActivity && context is ContextWrapper) {
              context = (context as ContextWrapper).baseContext
            }
            val supportFragmentManager = (context as? FragmentActivity)!!.getSupportFragmentManager()
            val bottomSheet = com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment.Builder()
            // Alternative mode is set only when uiMode is not 1, and the secondary auth info is
            // null when the presenter has no secondary service.
            bottomSheet.setSecondaryAuthInfo(secondaryAuthService?.let { com.vk.auth.ui.fastlogin.VkSecondaryAuthInfo.fromOAuthServiceUnsafe(it) }).setCountry(selectedCountry).setProvidedLogin(providedLogin).setExternalServices(externalServices).setEmailMode(emailMode).setValidationSid(validationSid).setAlternative(uiMode != 1).setAlternativeSecondaryAuth(true).setSecondaryAuth(true).setProvidedCode(providedCode).setAuthMetaInfo(authMetaInfo).setEmailRequested(emailRequested).show(supportFragmentManager, "alternativeSecondaryAuth")
            this.credentialsRequested = true
            this.phoneSelectorShown = true
          }
        }
      }
      else -> {
        val dialog = target as com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
        run {
          // The callback is optional, but the dialog is dismissed either way.
          dialog.getCallback()?.onDismissClick()
          dialog.dismiss()
        }
      }

    }
  }
}
