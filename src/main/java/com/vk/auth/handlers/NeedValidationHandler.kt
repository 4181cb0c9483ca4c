/*
 * Turns an auth answer that needs validation into navigation on the sign-up router. Most answer
 * types open a screen right away and the method then ends. CHECK_PASSWORD and CALL_RESET instead
 * store a fallback code-state provider and start an asynchronous phone validation. Its success and
 * error callbacks both use that provider, so the screen opened later depends on the validation
 * result. The subscription is added to the caller's CompositeDisposable, so the caller controls
 * its lifetime. Failures other than flood errors go to errorCallback.
 */
package com.vk.auth.handlers

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.utils.CodeStateUtils
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isFloodError
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class NeedValidationHandler(
  private val context: Context,
  private val authMetaInfo: VkAuthMetaInfo,
  private val errorCallback: ((error: VkAuthErrorsUtils.VkError) -> Unit)?,
  private val actionStartedCallback: (() -> Unit)?
) {

  /**
   * Both values are read from AuthLib.authConfig when the handler is built, so a later change to
   * authConfig does not reach an existing handler.
   */
  private val router = AuthLib.authConfig.signUpRouter
  private val signUpStrategy = AuthLib.authConfig.signUpStrategy

  fun handleNeedValidationError(
    answer: AuthAnswer,
    authState: VkAuthState,
    compositeDisposable: CompositeDisposable
  ) {
    val type = answer.type
    val phoneMask = answer.phoneMask
    val sid = answer.sid
    // This stays null in every branch except CHECK_PASSWORD and CALL_RESET, and null makes the
    // method return right after the when.
    var fallbackCodeState: (() -> CodeState)? = null
    when (type) {
      AuthAnswer.CHECK_PASSWORD -> {
        // This is a lambda, so the wait timer (CodeState.DEFAULT_TIMEOUT_MS) starts when the
        // subscriber builds the state, not when the answer arrives.
        fallbackCodeState = {
          CodeState.SmsWait(System.currentTimeMillis(), CodeState.DEFAULT_TIMEOUT_MS)
        }
      }
      AuthAnswer.CALL_RESET -> {
        fallbackCodeState = {
          CodeState.CallResetWait(System.currentTimeMillis(), CodeState.DEFAULT_TIMEOUT_MS)
        }
      }
      AuthAnswer.SIGN_UP -> {
        actionStartedCallback?.invoke()
        // The sid is stored in signUpDataHolder before the phone screen opens, so the sign-up flow
        // can read it from the shared holder.
        signUpStrategy.signUpDataHolder.sid = sid
        signUpStrategy.signUpRouter.openEnterPhone(sid, authMetaInfo = authMetaInfo)
      }
      AuthAnswer.SHOW_PHONE -> {
        actionStartedCallback?.invoke()
        router.openEnterPhone(authState, sid)
      }
      AuthAnswer.SHOW_SMS_CODE -> {
        actionStartedCallback?.invoke()
        // One SmsWait, without a timeout argument, is passed as the fallback to both
        // resolveCodeState calls below.
        val smsWaitState = CodeState.SmsWait(System.currentTimeMillis())

        val nextCodeState = CodeStateUtils.resolveCodeState(
          type,
          smsWaitState,
          answer
        )

        // This builds a chain: the state for answer.type, then NotReceive(0L), then the state
        // resolved for answer.nextType.
        nextCodeState.next = CodeState.NotReceive(0L).also {
          it.next = CodeStateUtils.resolveCodeState(
            answer.nextType,
            smsWaitState,
            answer
          )
        }

        router.openBaseCheck(
          nextCodeState,
          authState,
          phoneMask,
          sid,
          answer.phone,
          answer.skipDeviceCheck
        )
      }
      AuthAnswer.SKIP_PASSWORD -> {
        // If authCredentials or username is null, nothing opens and actionStartedCallback is not
        // called.
        authState.authCredentials?.username?.let {
          router.openLibVerifyCheck(LibverifyScreenData.Auth(it, sid, answer.externalId, authState, phoneMask))
        }
      }
      AuthAnswer.VALIDATE_PHONE -> {
        actionStartedCallback?.invoke()
        router.openUrlCheck(authState, answer.url)
      }
      AuthAnswer.VALIDATE_PHONE_DIRECT -> {
        actionStartedCallback?.invoke()
        router.openOAuthPhoneConfirmation(phoneMask, sid)
      }
      AuthAnswer.SHOW_PUSH_APP -> {
        actionStartedCallback?.invoke()
        val appCodeState = CodeState.AppWait(System.currentTimeMillis())
        router.openBaseCheck(appCodeState, authState, phoneMask, sid, answer.phone, answer.skipDeviceCheck)
      }
      AuthAnswer.SHOW_PUSH_NOTIFICATION -> {
        actionStartedCallback?.invoke()
        val pushCodeState = CodeState.PushWait(System.currentTimeMillis(), answer.digitsCount)
        router.openBaseCheck(pushCodeState, authState, phoneMask, sid, answer.phone, answer.skipDeviceCheck)
      }
      else -> {}
    }

    // Проверку телефона запускаем только для сценариев с запасным состоянием кода
    val codeStateProvider = fallbackCodeState ?: return

    val authStatSender = AuthLibBridge.authStatSender

    // referrer and useNotification are always true here; libverify use comes from the sign-up
    // model and passkey support from the hardware check.
    val validationInfo = ValidatePhoneHelper.ValidationInfo(
      sid = sid,
      isLibverifyAvailable = AuthLibBridge.signUpModel.libverifyInfo.useLibverify,
      referrer = true,
      useNotification = true,
      passkeyEnabled = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware()
    )

    // Validation outcomes are reported to authStatSender through method references.
    val callback = ValidatePhoneHelper.ValidationCallback(
      onValidateResult = authStatSender::onValidatePhoneSkip,
      onValidateError = authStatSender::onValidatePhoneError
    )

    compositeDisposable.add(ValidatePhoneHelper
      .validatePhone(validationInfo, callback)
      .subscribe({
        actionStartedCallback?.invoke()

        // The provider is called here, so its timestamp is taken when the validation result
        // arrives.
        val fallback = codeStateProvider()
        // A null result opens the plain fallback state with no NotReceive link; otherwise the same
        // three-step chain as for SHOW_SMS_CODE is built from the result.
        val nextCodeState = if (it != null) {
          CodeStateUtils.resolveCodeState(it.type, fallback, it).also { codeState ->
            codeState.next = CodeState.NotReceive(0L).also { notReceive ->
              notReceive.next = CodeStateUtils.resolveCodeState(it.nextType, fallback, it)
            }
          }
        } else {
          fallback
        }

        // Exactly one side of the pair is non-null. A Passkey state gives only PasskeyCheckInfo,
        // with RESTORE and 1 when passkeyEnabled is set, else PHONE and 2. Any other state gives
        // only OpenBaseCheckData.
        val (oauthData, passkeyCheckInfo) = when (nextCodeState) {
          is CodeState.Passkey -> null to PasskeyCheckInfo(
            phoneMask,
            sid,
            if (nextCodeState.passkeyEnabled) PasskeyAlternative.RESTORE else PasskeyAlternative.PHONE,
            if (nextCodeState.passkeyEnabled) 1 else 2,
            true
          )
          else -> ValidatePhoneHelper.OpenBaseCheckData(nextCodeState, authState, phoneMask, sid, it.phone ?: "", answer.skipDeviceCheck) to null
        }

        ValidatePhoneHelper.routing(router, passkeyCheckInfo, oauthData)
      }, { error ->
        if (error is VKApiExecutionException && error.isFloodError) {
          // При флуд-ошибке открываем проверку с запасным состоянием кода
          actionStartedCallback?.invoke()
          // On a flood error the check opens with a fresh fallback state and an empty phone
          // string.
          router.openBaseCheck(codeStateProvider(), authState, phoneMask, sid, "", answer.skipDeviceCheck)
        } else {
          // Other errors are converted by getDetailedError with false and passed to errorCallback;
          // if errorCallback is null they are dropped.
          errorCallback?.invoke(VkAuthErrorsUtils.getDetailedError(context, error, false))
        }
      }))
  }
}
