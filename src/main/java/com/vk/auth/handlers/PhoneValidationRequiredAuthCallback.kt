/*
 * Auth callback that acts only when phone validation finishes or fails; all other callbacks do
 * nothing. Both handlers remove the callback from AuthLib first and then pass a new auth
 * Observable to authAction. An Internal result re-authenticates with the result's sid and hash and
 * keeps the existing steps. A Public result, or a LATER or UNLINK error, builds silent-auth info
 * from optionalAnswer's token, uuid and uid. Without optionalAnswer, a Public result just returns,
 * while an error runs onNotHandled.
 */
package com.vk.auth.handlers

import android.content.Context
import androidx.annotation.MainThread
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpData
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.VkOAuthConnectionResult
import com.vk.auth.oauth.model.AdditionalOauthAuthResult
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import io.reactivex.rxjava3.core.Observable

internal class PhoneValidationRequiredAuthCallback(
  private val context: Context,
  private val metaInfo: VkAuthMetaInfo,
  private val optionalAnswer: AuthAnswer.Optional?,
  private val authState: VkAuthState,
  private val authAction: (Observable<AuthResult>) -> Unit,
  private val onNotHandled: () -> Unit
) : AuthCallback {

  override fun onAuth(authResult: AuthResult) = Unit

  override fun onSignUp(userId: Long, signUpData: SignUpData) = Unit

  @MainThread
  override fun onCancel()  = Unit

  @MainThread
  override fun onAccessFlowCancel()  = Unit

  @MainThread
  override fun onAccessApproved(token: String)  = Unit

  override fun onAdditionalOAuthAuth(result: AdditionalOauthAuthResult?) = Unit
  override fun onAdditionalSignUpError() = Unit
  override fun onOAuthConnectResult(result: VkOAuthConnectionResult) = Unit
  override fun onValidatePhoneError() = Unit

  override fun onRestoreDeactivatedUserError() = Unit

  override fun onRestoreBannedUserError() = Unit

  override fun onEmailSignUpError() = Unit

  override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
    // The callback is removed before any early return, so no path through this method leaves it
    // registered with AuthLib.
    AuthLib.removeAuthCallback(this)
    val authObs = when (result) {
      is VkPhoneValidationCompleteResult.Internal -> {
        val newAuthState = VkAuthState.from(result.sid, result.hash, authState.steps)
        AuthHelper.auth(context, newAuthState, metaInfo)
      }
      is VkPhoneValidationCompleteResult.Public -> {
        // With no optionalAnswer a Public result ends here: no auth starts and onNotHandled is not
        // called.
        val answer = optionalAnswer ?: return
        val newAuthState = SilentAuthInfoUtils.createSilentAuthInfo(
          answer.token,
          answer.uuid,
          answer.uid,
          metaInfo.externalOauthService
        )
        AuthHelper.auth(context, authState, newAuthState, metaInfo)
      }
      else -> return
    }

    authAction(authObs)
  }

  override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {
    AuthLib.removeAuthCallback(this)
    val answer = optionalAnswer
    // For example, reason LATER with an answer present continues below. Any other reason, or a
    // null answer, goes to onNotHandled.
    if (answer == null || (reason != VkPhoneValidationErrorReason.LATER && reason != VkPhoneValidationErrorReason.UNLINK)) {
      onNotHandled()
      return
    }

    // The PHONE_VALIDATION step is added to the shared authState before the silent-auth request is
    // built from it.
    authState.addStep(VkCheckSilentTokenStep.PHONE_VALIDATION)

    val newAuthState = SilentAuthInfoUtils.createSilentAuthInfo(
      answer.token,
      answer.uuid,
      answer.uid,
      metaInfo.externalOauthService
    )
    val authObs = AuthHelper.auth(context, authState, newAuthState, metaInfo)
    authAction(authObs)
  }
}
