/*
 * Base presenter for the modal sign-in confirmation: it keeps the view, the current Normal state
 * and a CompositeDisposable, and leaves the success step to subclasses. Two inner classes are
 * function values that can be handed to request code. AuthSuccessListener forwards a
 * QrInfoResponse to onSuccessAuthAction. AuthErrorHandler closes the modal, records an analytics
 * event chosen by the API error code and shows a matching dialog. The error path reads state, so a
 * subclass must assign state before any request that can fail.
 */
package com.vk.auth.modal.base

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class ModalAuthPresenter<V>(
    protected val context: Context,
    protected val view: V
) : ModalAuthContract.Presenter<V> where V : ModalAuthContract.View, V : RegistrationFunnelHost {

    /**
     * Built on first access from the view's common API error delegate, so the view must be able to
     * create that delegate by then.
     */
    private val apiErrorHandler by lazy {
        CommonApiErrorHandlerFactory.fromDelegate(view.createCommonApiErrorViewDelegate())
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException;
     * AuthErrorHandler reads authId from it.
     */
    protected lateinit var state: ModalAuthContract.State.Normal
    /**
     * A single container for Rx subscriptions, created with the presenter and reachable from
     * subclasses.
     */
    protected val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Called through AuthSuccessListener with the response of a successful request; each subclass
     * decides what follows.
     */
    protected abstract fun onSuccessAuthAction(response: QrInfoResponse)

    protected inner class AuthSuccessListener(
        private val presenter: ModalAuthPresenter<V>,
    ) : (QrInfoResponse) -> Unit {
        override fun invoke(model: QrInfoResponse) {
            presenter.onSuccessAuthAction(model)
        }
    }

    protected inner class AuthErrorHandler(
        private val presenter: ModalAuthPresenter<V>,
    ) : (CommonApiError) -> Unit {
        override fun invoke(e: CommonApiError) {
            // The modal closes first, whatever branch follows, so each error dialog is shown
            // without it.
            presenter.view.closeModal()

            // authId may be null; every tracking call below passes it through orEmpty(), so a null
            // id is sent as an empty string.
            val authState = presenter.state
            val eventScreen = presenter.view.eventScreen
            val context = presenter.context
            val exception = e.cause

            // Only a VKApiExecutionException cause is split by code. Any other cause takes the
            // same unknown-error path as a code not listed.
            when {
                exception is VKApiExecutionException -> {
                    when (exception.code) {
                        // For code 9, this tracks the flood-control alert against the view's
                        // current event screen and shows TooManyRequestsDialog.
                        9 -> {
                            RegistrationFunnel.trackScreenOnUi(
                                eventScreen = SchemeStatSak.EventScreen.ALERT_AUTH_FLOOD_CONTROL_ERROR,
                                screen = eventScreen,
                                fields = RegistrationFunnel.buildIdFields(screen = eventScreen, authId = authState.authId.orEmpty()),
                            )
                            e.show(ModalAuthErrorHandler.TooManyRequestsDialog(context))
                        }

                        // Codes 104 and 15 log a funnel event with no screen instead of tracking a
                        // screen. For example, a cause with code 15 records
                        // ALERT_UNSAFE_AUTH_ERROR and shows SecurityErrorDialog.
                        104 -> {
                            RegistrationFunnelsTracker.event(
                                event = SchemeStatSak.TypeRegistrationItem.EventType.ALERT_REFRESH_ERROR,
                                fields = RegistrationFunnel.buildIdFields(screen = null, authId = authState.authId.orEmpty()),
                            )
                            e.show(ModalAuthErrorHandler.NotValidAuthDialog(context))
                        }

                        15 -> {
                            RegistrationFunnelsTracker.event(
                                event = SchemeStatSak.TypeRegistrationItem.EventType.ALERT_UNSAFE_AUTH_ERROR,
                                fields = RegistrationFunnel.buildIdFields(screen = null, authId = authState.authId.orEmpty()),
                            )
                            e.show(ModalAuthErrorHandler.SecurityErrorDialog(context))
                        }

                        -1 -> {
                            // For code -1, this tracks the network-error alert and shows
                            // NoInternetDialog.
                            RegistrationFunnel.trackScreenOnUi(
                                eventScreen = SchemeStatSak.EventScreen.ALERT_AUTH_NETWORK_ERROR,
                                screen = eventScreen,
                                fields = RegistrationFunnel.buildIdFields(screen = eventScreen, authId = authState.authId.orEmpty()),
                            )
                            e.show(ModalAuthErrorHandler.NoInternetDialog(context))
                        }

                        else -> {
                            // Any other code falls back to the unknown-error alert and a retry
                            // dialog.
                            RegistrationFunnel.trackScreenOnUi(
                                eventScreen = SchemeStatSak.EventScreen.ALERT_AUTH_UNKNOWN_ERROR,
                                screen = eventScreen,
                                fields = RegistrationFunnel.buildIdFields(screen = eventScreen, authId = authState.authId.orEmpty()),
                            )
                            e.show(ErrorRetryDialogAction(context))
                        }
                    }
                }

                else -> {
                    // This matches the unmatched-code branch above: unknown-error tracking
                    // followed by the retry dialog.
                    RegistrationFunnel.trackScreenOnUi(
                        eventScreen = SchemeStatSak.EventScreen.ALERT_AUTH_UNKNOWN_ERROR,
                        screen = eventScreen,
                        fields = RegistrationFunnel.buildIdFields(screen = eventScreen, authId = authState.authId.orEmpty()),
                    )
                    e.show(ErrorRetryDialogAction(context))
                }
            }
        }
    }
}
