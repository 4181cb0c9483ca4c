/*
 * Runs the phone-validation flow for the auth UI. startPhoneValidation fetches a check result from
 * the auth API, turns it into a VkValidatePhoneInfo and passes it to handlePhoneCheckResult, which
 * starts instant validation, opens phone entry, shows a confirmation dialog or reports a skip to
 * AuthLib callbacks. The dialog buttons call back into this presenter, which then validates again,
 * logs out, opens a route or calls the skip endpoint. Outcomes that end the flow early reach
 * errorListener with a reason, and analytics go through one shared tracker. Every Rx subscription
 * here is added to the supplied CompositeDisposable, so the owner can dispose them all at once.
 */
package com.vk.auth.validation.internal

import com.google.android.gms.common.internal.subscribeWithApiErrorHandle
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.VkChangePhoneRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.selects.wrapProgress
import superapp.SuperappBridgeRegistry

class PhoneValidationPresenter(
    val router: VkExtraValidationRouter,
    private val disposables: CompositeDisposable,
    validationErrorListener: (VkPhoneValidationErrorReason) -> Unit
) : PhoneValidationContract.Presenter {

    /**
     * Must be assigned before startPhoneValidation or any dialog callback runs, because each of
     * them reads it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: PhoneValidationContract.View

    val errorListener: (VkPhoneValidationErrorReason) -> Unit = validationErrorListener

    private val tracker = PhoneValidationTracker()
    private val appContext = AuthLibBridge.getAppContext()
    private val authModel = AuthLibBridge.getSignUpModel()

    /**
     * Built on first use from the view's error delegate, so view must already be set by then.
     * After that it stays tied to that first delegate, even if view is reassigned.
     */
    private val apiErrorHandler: CommonApiErrorHandler by lazy {
        CommonApiErrorHandlerFactory.fromDelegate(view.createCommonApiErrorViewDelegate())
    }

    /**
     * Records an error event, then resolves the throwable into a detailed auth error whose flags
     * pick between no output, a toast or an inline message.
     */
    internal fun showValidatePhoneError(e: Throwable) {
        tracker.track(PhoneValidationTracker.PhoneValidationTrackerErrorEvent(RegistrationFunnel))
        val view = this.view
        val vkAuthError = VkAuthErrorsUtils.getDetailedError(appContext, e, true)
        // silent errors are not shown at all
        if (!vkAuthError.isSilent) {
            if (vkAuthError.isToast) {
                view.showErrorToast(vkAuthError.message)
            } else {
                view.showErrorMessage(vkAuthError.message)
            }
        }
    }

    /**
     * afterAuth decides whether the instant branch wraps the validation request in the progress
     * view.
     */
    override fun handlePhoneCheckResult(result: VkValidatePhoneInfo, afterAuth: Boolean) {
        when (result) {
            is VkValidatePhoneInfo.Instant -> {
                // Instant validation offers no skip, so the tracker flag is cleared before the
                // request starts.
                tracker.isSkipEnabled = false
                validatePhone(result.phoneMask, result.sid, showProgress = afterAuth, isSignUp = false, isPasswordLess = result.isSkippable)
            }
            is VkValidatePhoneInfo.PhoneRequired -> {
                // open phone input
                ValidatePhoneHelper.openPhoneValidation(
                    router = router,
                    payload = VkValidateRouterInfo.EnterPhone(sid = result.sid, isAuth = false, isSkippable = result.isSkippable),
                    finishVerification = false
                )
            }
            is VkValidatePhoneInfo.ConfirmPhone -> {
                // open phone validation dialog
                tracker.isSkipEnabled = result.skipBehaviour == PhoneValidationVariants.SKIP
                // isSkipEnabled is set just above, before this funnel event is tracked.
                tracker.track(PhoneValidationTracker.PhoneValidationTrackerFunnelEvent(RegistrationFunnel))
                view.showValidationDialog(PhoneValidationContract.ValidationDialogMetaInfo(result.skipBehaviour, result.sid, result.phoneMask, result.hint, result.isSkippable))
            }
            is VkValidatePhoneInfo.Skip -> {
                AuthLib.forEachCallback { it.onPhoneValidationCompleted(VkPhoneValidationCompleteResult.Skip) }
            }

            else -> {
                // Any other result subtype is reported as an API failure, and no UI is shown.
                errorListener(VkPhoneValidationErrorReason.API)
            }
        }
    }

    /**
     * Cancelling the dialog calls the skip endpoint. If that fails, the dialog is shown again with
     * the same meta info and the error text, so the user can choose again.
     */
    override fun onCancel(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        skipPhoneValidation(
            sid = metaInfo.sid,
            onSuccess = {
                errorListener(VkPhoneValidationErrorReason.LATER)
                tracker.track(PhoneValidationTracker.PhoneValidationTrackerSkipClickEvent(RegistrationFunnel))
            },
            onError = { error ->
                errorListener(VkPhoneValidationErrorReason.API)
                tracker.track(PhoneValidationTracker.PhoneValidationTrackerErrorEvent(RegistrationFunnel))
                val vkAuthError = VkAuthErrorsUtils.getDetailedError(appContext, error, true)
                view.showErrorDialog(metaInfo, vkAuthError.message)
            }
        )
    }

    override fun onChangePhoneClick(info: PhoneValidationContract.ValidationDialogMetaInfo) {
        router.openChangePhone(VkChangePhoneRouterInfo(info.accessTokenForLk))
    }

    override fun onCloseUnlinkWarningClick() {
        tracker.track(PhoneValidationTracker.PhoneValidationTrackerCloseUnlinkWarningEvent(RegistrationFunnel))
    }

    override fun onConfirmClick(info: PhoneValidationContract.ValidationDialogMetaInfo) {
        // Arguments are positional: progress is always shown, isSignUp is true, and info.isAuth is
        // passed as isPasswordLess.
        validatePhone(info.phoneMask, info.sid, true, true, info.isAuth)
    }

    override fun onDeclineClick(info: PhoneValidationContract.ValidationDialogMetaInfo) {
        // The when is used as a statement, so any skip behaviour other than these three does
        // nothing.
        when (info.skipBehaviour) {
            PhoneValidationVariants.LOGOUT -> {
                // Logout happens before the event is tracked and LOGOUT is reported to the
                // listener.
                SuperappBridgeRegistry.getSuperappAuth().logout(LogoutReason.PHONE_VALIDATION_DECLINED)
                tracker.track(PhoneValidationTracker.PhoneValidationTrackerLogoutEvent(RegistrationFunnel))
                errorListener(VkPhoneValidationErrorReason.LOGOUT)
            }
            PhoneValidationVariants.UNLINK -> {
                tracker.track(PhoneValidationTracker.PhoneValidationTrackerUnlinkEvent(RegistrationFunnel))

                val view = view
                // Masked digits become middle dots, so "+7 ***-12" becomes "+7 ···-12"; a null
                // mask becomes an empty string in the title.
                val phoneMask = info.phoneMask?.replace('*', '·').orEmpty()

                // Confirming the alert goes through onUnlinkClick, which calls the skip endpoint.
                // Cancelling only records the close-warning event.
                VkBaseAlertDialog.Builder(view.activity.styledSak())
                    .setTitle(view.activity.getString(R.string.vk_registration_unlink_alert_title, phoneMask))
                    .setMessage(view.activity.getString(R.string.vk_registration_unlink_alert_text))
                    .setPositiveButton(R.string.vk_registration_unlink_alert_complete_registration) { _, _ ->
                        onUnlinkClick(info)
                    }
                    .setNegativeButton(R.string.vk_alert_cancel) { _, _ ->
                        onCloseUnlinkWarningClick()
                    }
                    .show()
            }
            // Unlike onCancel, a failure here only reports API to the listener, with no error
            // event and no dialog.
            PhoneValidationVariants.SKIP -> {
                skipPhoneValidation(
                    sid = info.sid,
                    onSuccess = {
                        tracker.track(PhoneValidationTracker.PhoneValidationTrackerSkipClickEvent(RegistrationFunnel))
                        errorListener(VkPhoneValidationErrorReason.LATER)
                    },
                    onError = {
                        errorListener(VkPhoneValidationErrorReason.API)
                    }
                )
            }
        }
    }

    /**
     * Unlinking uses the same skip endpoint as skipping. Only the reason reported on success
     * differs.
     */
    override fun onUnlinkClick(info: PhoneValidationContract.ValidationDialogMetaInfo) {
        skipPhoneValidation(
            sid = info.sid,
            onSuccess = {
                errorListener(VkPhoneValidationErrorReason.UNLINK)
            },
            onError = {
                errorListener(VkPhoneValidationErrorReason.API)
            }
        )
    }

    /**
     * Progress is always shown, unlike the other two requests. The response value is discarded,
     * and only success or failure reaches the callbacks.
     */
    private fun skipPhoneValidation(sid: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val validatePhoneSkip =
            SuperappBridgeRegistry.getSuperappApi().auth.validatePhoneCheckSkip(sid)
        val wrappedValidatePhoneSkip = validatePhoneSkip
            .wrapProgress(view.activity, view.progressView)
        val d = wrappedValidatePhoneSkip
            .subscribe(
                {
                    onSuccess()
                },
                {
                    onError(it)
                }
            )
        // Kept so the request is cancelled when the owner clears the disposables.
        disposables.add(d)
    }

    override fun startPhoneValidation(uid: Long?, isAuth: Boolean, showProgress: Boolean) {
        // uid may be null and is passed to the API unchanged.
        var d = SuperappBridgeRegistry.getSuperappApi().auth.validatePhoneCheck(isAuth, uid)
        if (showProgress) {
            d = d.wrapProgress(view.activity, view.progressView)
        }
        val disposable = d.subscribeWithApiErrorHandle(apiErrorHandler, { result ->
            VKCLogger.d("Phone validation check $result")
            val phoneValidationInfo = VkValidatePhoneInfo.fromCheckResponse(result)
            // showProgress is passed on as afterAuth, so an instant result shows progress only if
            // this check did.
            handlePhoneCheckResult(phoneValidationInfo, showProgress)
        }, { commonError ->
            VKCLogger.e(commonError.cause)
            // The user sees the error only when the check was visible. The listener gets API in
            // both cases.
            if (showProgress) {
                commonError.show(ShowPhoneValidationErrorAction(this, commonError.cause))
            }
            errorListener(VkPhoneValidationErrorReason.API)
        }, null)
        disposables.add(disposable)
    }

    /**
     * phone is not used by the request itself. It only reaches the error handler.
     */
    private fun validatePhone(phone: String, sid: String, showProgress: Boolean, isSignUp: Boolean, isPasswordLess: Boolean) {
        var d = ValidatePhoneHelper.validatePhone(
            ValidatePhoneHelper.ValidationInfo(sid = sid, isPasswordLess = isPasswordLess)
        )
        if (showProgress) {
            d = d.wrapProgress(view.activity, view.progressView)
        }
        // Success goes to OpenPhoneValidationAction and failure to PhoneValidationErrorHandler.
        // Both get the same sid and flags used to build the request, and API errors first pass
        // through apiErrorHandler.
        val disposable = d.subscribeWithApiErrorHandle(apiErrorHandler,
            OpenPhoneValidationAction(
                this, isSignUp, isPasswordLess, sid
            ),
            PhoneValidationErrorHandler(
                this, phone, isSignUp, isPasswordLess, sid, showProgress
            ),
            null
        )
        disposables.add(disposable)
    }

}
