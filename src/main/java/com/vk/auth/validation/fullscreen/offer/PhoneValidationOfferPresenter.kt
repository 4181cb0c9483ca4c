/*
 * Drives the screen that offers phone validation and lets the user skip it. Skipping calls the
 * skip check for the dialog's sid, shows progress while it runs and hides it when it ends, then
 * either reports the chosen reason through the pending-event helper or shows an error. The nested
 * handlers are public callbacks that route to SMS code entry or handle flood errors. Every
 * subscription goes into one CompositeDisposable, which is released when the presenter is
 * destroyed.
 */
package com.vk.auth.validation.fullscreen.offer

import com.google.android.gms.common.internal.zao
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.utils.isFloodError
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.auth.validation.fullscreen.helper.PhoneValidationOfferHelper
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.auth.validation.internal.PhoneValidationTracker
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import superapp.SuperappBridgeRegistry

class PhoneValidationOfferPresenter(
    val validationDialogMetaInfo: PhoneValidationContract.ValidationDialogMetaInfo,
    val router: VkExtraValidationRouter
) : BaseAuthPresenter<PhoneValidationOfferView>() {
    /**
     * Holds every subscription started by this presenter, so that onDestroy can cancel the ones
     * still running in one call.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * skipEnabled is set from the dialog's skip behaviour before the show-screen event is tracked,
     * so that event carries the flag. The event is tracked once, when the presenter is built.
     */
    val tracker = PhoneValidationTracker().apply {
        skipEnabled = validationDialogMetaInfo.skipBehaviour.isSkipEnabled
        track(PhoneValidationTracker.ShowScreenEvent(currentScreen = RegistrationFunnel))
    }
    /**
     * Every error reason leaves through this function, which passes it to PendingErrorSender.
     */
    private val errorReporter: (VkPhoneValidationErrorReason) -> Unit = PendingErrorSender

    override fun getAuthScreen(): Int {
        return 12
    }

    /**
     * Disposes the subscriptions before the base teardown, so that no later callback can reach a
     * view that is being torn down.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * The reason given here is reported only after a successful skip. If the call fails, API is
     * reported instead.
     */
    fun onSkipValidation(reason: VkPhoneValidationErrorReason) {
        val disposable = zao.subscribeWithApiErrorHandle(
            SuperappBridgeRegistry.getSuperappApi().auth
                .validatePhoneCheckSkip(validationDialogMetaInfo.sid)
                .doOnSubscribe(ShowProgressOnDisposable(this))
                .doFinally(ProgressHideAction(this)),
            apiErrorHandler,
            { result: ConfirmResult ->
                VKCLogger.d("Phone validation skip result: $result")
                // With OK, the skip click is tracked and the given reason is reported. With any
                // other result, an unknown auth error is shown and no reason is reported.
                if (result == ConfirmResult.OK) {
                    tracker.track(PhoneValidationTracker.SkipClickEvent(currentScreen = RegistrationFunnel))
                    errorReporter.invoke(reason)
                } else {
                    showValidatePhoneError(AuthException.UnknownException())
                }
                view?.showProgress(false)
                RegistrationFunnelsTracker.onScreenReturn(null, null, null)
            },
            { error: CommonApiError ->
                val cause = error.cause
                // Reports API as the reason, whatever reason the caller passed in.
                errorReporter.invoke(VkPhoneValidationErrorReason.API)
                VKCLogger.e(cause)
            },
            null
        )

        compositeDisposable.add(disposable)
    }

    /**
     * Wraps each reason in a pending Error event and sends it through PhoneValidationOfferHelper.
     */
    private object PendingErrorSender : (VkPhoneValidationErrorReason) -> Unit {
        override fun invoke(reason: VkPhoneValidationErrorReason) {
            PhoneValidationOfferHelper.send(PhoneValidationPendingEvent.Error(reason))
        }
    }

    /**
     * Opens SMS code entry for the sid in the result. The result is passed as delay data, isRepeat
     * is passed as serviceSignUp, and the current screen is dropped.
     */
    class OpenSmsCodeHandler(
        private val presenter: PhoneValidationOfferPresenter,
        private val isRepeat: Boolean,
        private val sessionId: String
    ) : (VkAuthValidatePhoneResult) -> Unit {
        override fun invoke(result: VkAuthValidatePhoneResult) {
            presenter.router.openPhoneValidation(
                VkValidateRouterInfo.EnterSmsCode(
                    sid = result.sid,
                    fromConfirm = false,
                    serviceSignUp = isRepeat,
                    delayData = result,
                    sessionId = sessionId
                ),
                dropScreen = true
            )
        }
    }

    /**
     * A flood error sends the user to SMS code entry with the stored sid and phone mask, and it is
     * not reported. Any other error is shown on the view and then reported as API.
     */
    class FloodErrorHandler(
        private val presenter: PhoneValidationOfferPresenter,
        private val sid: String,
        private val isSignUp: Boolean,
        private val phone: String
    ) : (CommonApiError) -> Unit {
        override fun invoke(error: CommonApiError) {
            val cause = error.cause
            VKCLogger.e(cause)

            // Stays false unless the flood branch ran, so only errors that are not flood errors
            // reach errorReporter.
            var handled = false
            if (cause is VKApiExecutionException && cause.isFloodError()) {
                presenter.router.openPhoneValidation(
                    VkValidateRouterInfo.EnterSmsCode(
                        sid = sid,
                        fromConfirm = false,
                        serviceSignUp = isSignUp,
                        phoneMask = phone
                    ),
                    dropScreen = true
                )
                handled = true
            } else {
                error.show {
                    presenter.showValidatePhoneError(cause)
                }
            }

            if (!handled) {
                // Если еще не обработан
                presenter.errorReporter.invoke(VkPhoneValidationErrorReason.API)
            }
        }
    }

    /**
     * Runs in doFinally, so progress is hidden on success, on error and on disposal.
     */
    private class ProgressHideAction(private val presenter: PhoneValidationOfferPresenter) : Action {
        override fun run() {
            presenter.view?.showProgress(false)
        }
    }

    /**
     * Runs on subscribe and turns progress on before the request starts.
     */
    private class ShowProgressOnDisposable(private val presenter: PhoneValidationOfferPresenter) : (Disposable) -> Unit {
        override fun invoke(disposable: Disposable) {
            presenter.view?.showProgress(true)
        }
    }
}
