/*
 * Drives a password prompt that either extends a partial or silent token or logs in with a
 * password, depending on the VkAskPasswordData passed in. setAskPasswordData must run first
 * because askPasswordData is lateinit and both onPasswordEntered and onDetach read it; it also
 * fills or hides the user card. onPasswordEntered starts the matching request, and a success
 * stores an AskPasswordEvent in event and finishes the router. onDetach then records a funnel
 * return step chosen from the data kind and event, disposes every request and publishes event on
 * askPasswordBus.
 */
package com.vk.auth.ui.password.askpassword

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.internal.zao
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.handlers.VkInternalErrorHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import superapp.SuperappBridgeRegistry

/**
 * Presenter for the ask-password screen; context is also walked up to its hosting activity when
 * login errors need an activity.
 */
internal class VkAskPasswordPresenter(
    val context: Context,
    val view: VkAskPasswordContract.View,
    val router: VkAskPasswordContract.Router
) {

    /**
     * Holds every request this presenter starts; disposing it in onDetach stops results from
     * reaching the view or changing event afterwards.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set only by setAskPasswordData; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var askPasswordData: VkAskPasswordData
    /**
     * Starts as ValidationCancelled, so a screen closed without a successful request publishes a
     * cancellation; each success path overwrites it just before router.finish().
     */
    private var event: AskPasswordEvent = ValidationCancelled
    /**
     * When true, onDetach also asks the router to finish the screen after publishing event.
     */
    private var finishOnDetach = true

    /**
     * Removed from VkClientAuthLib in onDetach; only onAuth changes state.
     */
    private val authCallback = object : VkClientAuthCallback {
        @MainThread
        override fun onAccessApproved(token: String) {
        }

        // Records the new user's token and expiresIn together with the current wall-clock time in
        // milliseconds.
        override fun onAuth(authResult: AuthResult) {
            event = ValidationNewUser(
                    authResult.userId,
                    authResult.accessToken,
                    authResult.expiresIn,
                    System.currentTimeMillis()
            )
            router.finish()
        }
    }

    /**
     * Picks the funnel return step from the pair of data kind and event, e.g.
     * VkExtendSilentTokenData with ValidationNewSilent gives
     * PartialSilentExpandPasswordDialogReturn. Pairs not listed, such as VkAskPasswordForLoginData
     * or ValidationDone after SAT login, record no step.
     */
    fun onDetach() {
        when (askPasswordData) {
            is VkExtendPartialTokenData -> {
                if (event is ValidationCancelled) {
                    RegistrationFunnel.runIfScreenActive(RegistrationFunnel.PartialExpandEnterPasswordReturn)
                } else if (event is ValidationDone || event is ValidationNewUser) {
                    RegistrationFunnel.runIfScreenActive(RegistrationFunnel.PartialSilentExpandPasswordDialogReturn)
                }
            }
            is VkExtendSilentTokenData -> {
                if (event is ValidationCancelled) {
                    RegistrationFunnel.runIfScreenActive(RegistrationFunnel.PartialSilentExpandPasswordScreenReturn)
                } else if (event is ValidationNewSilent) {
                    RegistrationFunnel.runIfScreenActive(RegistrationFunnel.PartialSilentExpandPasswordDialogReturn)
                }
            }
            is VkAskPasswordSATLoginData -> {
                if (event is ValidationCancelled) {
                    RegistrationFunnel.runIfScreenActive(RegistrationFunnel.LkPasswordScreenReturn)
                } else if (event is ValidationNewUser) {
                    RegistrationFunnel.runIfScreenActive(RegistrationFunnel.LkPasswordDialogReturn)
                }
            }
            is VkAskPasswordEmailLoginData -> {
                if (event is ValidationCancelled) {
                    RegistrationFunnel.runIfScreenActive(RegistrationFunnel.RegistrationEmailPasswordScreenReturn)
                } else if (event is ValidationNewUser) {
                    RegistrationFunnel.runIfScreenActive(RegistrationFunnel.RegistrationEmailPasswordDialogReturn)
                }
            }
        }

        // Callback removal and disposal come before publishing, so no late response can replace
        // event once it has been sent.
        VkClientAuthLib.removeCallback(authCallback)
        compositeDisposable.dispose()
        askPasswordBus.publishEvent(event)
        if (finishOnDetach) {
            router.finish()
        }
    }

    fun onPasswordEntered(pass: String) {
        // Clears the previous attempt's error before a new request starts.
        view.hideError()
        when (val data = askPasswordData) {
            is VkExtendPartialTokenData -> {
                // Progress is shown on subscribe and hidden on terminate, which covers both
                // success and error. Input errors are shown inline through the delegate; other
                // failures go to handleError.
                compositeDisposable.add(
                    zao.subscribeWithApiErrorHandle(
                        SuperappBridgeRegistry.superappApi.auth.extendToken(data.partialToken, pass, data.extendHash, data.appId)
                            .doOnSubscribe { view.showProgress() }
                            .doOnTerminate { view.hideProgress() },
                        commonApiErrorHandler,
                        {
                            RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.PARTIAL_EXPAND_SUCCESS)
                            // Stores the extended token with the time it was received, then closes
                            // the screen, which leads to onDetach publishing this event.
                            event = ValidationDone(it.accessToken, it.expiresIn, System.currentTimeMillis())
                            router.finish()
                        },
                        { handleError(it) },
                        DefaultInputApiErrorViewDelegate(
                            showErrorAction = { error ->
                                view.showError(error.message)
                            }
                        )
                    )
                )
            }
            is VkExtendSilentTokenData -> {
                // Both lists are mapped from the same providers in the same order, so index i of
                // packageNames pairs with index i of packageHashes; with no providers both are
                // empty.
                val appProviders = data.providers
                val packageNames = appProviders.map { it.packageName }
                val packageHashes = appProviders.map { it.certificateHash }
                compositeDisposable.add(
                    zao.subscribeWithApiErrorHandle(
                        SuperappBridgeRegistry.superappApi.auth.extendSilentToken(data.silentToken, pass, data.silentTokenUuid, packageNames, packageHashes)
                            .doOnSubscribe { view.showProgress() }
                            .doOnTerminate { view.hideProgress() },
                        commonApiErrorHandler,
                        {
                            RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.PARTIAL_EXPAND_SUCCESS)
                            event = ValidationNewSilent(it)
                            router.finish()
                        },
                        { handleError(it) },
                        DefaultInputApiErrorViewDelegate(
                            showErrorAction = { error ->
                                view.showError(error.message)
                            }
                        )
                    )
                )
            }
            is VkAskPasswordForLoginData -> {
                // Login flows go through subscribeAuth, which does not write event itself.
                subscribeAuth(VkClientAuthLib.auth(context, VkAuthState.byUsernamePassword(data.login, pass, data.sid, data.saveCredentials), SilentAuthSource.BY_LOGIN))
            }
            is VkcMigrationPasswordForLoginData -> {
                // data.login is passed in the argument position that the plain login flow fills
                // with data.sid, and credentials are never saved here.
                subscribeAuth(VkClientAuthLib.auth(context, VkAuthState.byUsernamePassword("", pass, data.login, saveCredentials = false), SilentAuthSource.BY_LOGIN))
            }
        }
    }

    /**
     * On success the result is passed to every callback registered with AuthLib and the screen is
     * finished. Errors go to handleExtendLoginError, and no input error delegate is supplied.
     */
    fun subscribeAuth(authRawObservable: Observable<AuthResult>) {
        compositeDisposable.add(
            zao.subscribeWithApiErrorHandle(
                authRawObservable
                    .doOnSubscribe { view.showProgress() }
                    .doOnTerminate { view.hideProgress() },
                commonApiErrorHandler,
                { result ->
                    AuthLib.forEachCallback { it.onAuth(result) }
                    router.finish()
                },
                { handleExtendLoginError(it) },
                null
            )
        )
    }

    /**
     * Stores the data and fills or hides the user card; it must be called before any password is
     * entered.
     */
    fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        this.askPasswordData = askPasswordData
        if (askPasswordData is VkExtendPartialTokenData) {
            val data = askPasswordData
            val profileInfo = VkClientAuthLib.getProfileInfo()
            // Used only when the profile must be fetched; the cached-profile branch always passes
            // true.
            val isSameAppRequested = data.appId == SuperappApiCore.getApiAppId()
            val token = data.partialToken
            // The locally cached profile is reused only when the partial token equals the current
            // session's access token; otherwise short profile info is requested with the partial
            // token.
            if (profileInfo != null && token == SuperappBridgeRegistry.superappAuth.getAuth().accessToken) {
                view.showUser(
                    profileInfo.fullName,
                    profileInfo.phone,
                    profileInfo.photo200,
                    true
                )
            } else {
                // Added to compositeDisposable so detach cancels the lookup; a failed lookup hides
                // the card instead of showing an error.
                compositeDisposable.add(SuperappBridgeRegistry.superappApi.account.sendGetProfileShortInfo(token).subscribe(
                    { info ->
                        view.showUser(
                            info.fullName,
                            info.phone,
                            info.photo200,
                            isSameAppRequested
                        )
                    }, {
                        view.hideUser()
                    }
                ))
            }
        } else if (askPasswordData is VkAskPasswordSATLoginData) {
            // The SAT login data may carry no user, in which case the card is hidden.
            val user = askPasswordData.user
            if (user != null) {
                view.showUser(user.name, user.phone, user.photo, false)
            } else {
                view.hideUser()
            }
        } else if (askPasswordData is VkcMigrationPasswordForLoginData) {
            val user = askPasswordData.user
            if (user != null) {
                view.showUser(user.name, user.phone, user.photo, false)
            } else {
                view.hideUser()
            }
        } else {
            // Any other data kind, such as VkExtendSilentTokenData or VkAskPasswordForLoginData,
            // shows no user card.
            view.hideUser()
        }
    }

    /**
     * Lazy, so view.createCommonApiErrorViewDelegate runs only when the first request is
     * subscribed, not during construction.
     */
    private val commonApiErrorHandler by lazy {
        val viewDelegate = view.createCommonApiErrorViewDelegate()
        CommonApiErrorHandlerFactory.fromDelegate(viewDelegate)
    }

    /**
     * Shows the error with a ShowPasswordErrorAction that carries the cause and this presenter.
     */
    private fun handleError(error: CommonApiError) {
        error.show(action = ShowPasswordErrorAction(error.cause, this))
    }

    /**
     * Handles failures of the login flows: validation demands first, then the internal error
     * handler, then a plain error display.
     */
    private fun handleExtendLoginError(internalError: CommonApiError) {
        val throwable = internalError.cause
        val authConfig = AuthLib.authConfig
        // Unwrap the context until the hosting activity is reached
        var myContext = context
        // Unwraps until a FragmentActivity is reached or the context is no longer a
        // ContextWrapper.
        while (myContext !is FragmentActivity && myContext is ContextWrapper)
            myContext = myContext.baseContext
        val internalErrorHandler = VkInternalErrorHandler(
            activity = (myContext as? FragmentActivity)!!,
            onRestoreAccess = { extendToken ->
                RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.PARTIAL_EXPAND_SUCCESS)
                event = ValidationNewSilent(extendToken)
                router.finish()
            }
        )

        // A validation demand is handed to NeedValidationHandler, which shows progress when it
        // starts and on success stores ValidationDone and finishes; its requests share
        // compositeDisposable, so detach cancels them.
        if (throwable is AuthException.NeedValidationException) {
            var host = context
            while (host !is Activity && host is ContextWrapper)
                host = host.baseContext
            NeedValidationHandler((host as? Activity)!!, authConfig.signUpDataHolder.authMetaInfo, { view.showProgress() }) {
                RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.PARTIAL_EXPAND_SUCCESS)
                event = ValidationDone(it.accessToken, it.expiresIn, System.currentTimeMillis())
                router.finish()
            }.handleNeedValidationError(
                authAnswer = throwable.answer,
                authState = throwable.authState,
                compositeDisposable = compositeDisposable
            )
        } else if (!internalErrorHandler.handleInternalError(
                throwable = throwable,
                authContext = authConfig.signUpDataHolder.authMetaInfo,
                onSuccess = { },
                onFailure = { },
                onRestoreAccessAction = internalErrorHandler.restoreAccessAction
            )
        ) {
            // Reached when handleInternalError returns false; the error is shown with the password
            // error action.
            internalError.show(action = ShowPasswordErrorAction(internalError.cause, this))
        } else {
            // Reached when handleInternalError returns true; the error is shown without an action.
            internalError.show()
        }
    }
}
