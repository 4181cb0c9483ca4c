/*
 * Drives a fast-login screen: it loads the stored accounts off the main thread, keeps a single
 * current VkFastLoginState and pushes each change to the view, and reacts to phone input, country
 * choice, network recovery and errors. Each nested class is a small callback that wraps one
 * reaction and reads or changes the presenter's state, so Rx chains and listeners can pass it
 * around as a function. Every state change goes through setState, so `state` and the view stay in
 * step. Several callbacks cast the view to VkFastLoginView and depend on that concrete type.
 */
package com.vk.auth.ui.fastlogin

import android.content.ContextWrapper
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.enterphone.choosecountry.ChooseCountryFragment
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthPhone
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setMarginTop
import com.vk.core.extensions.toArrayList
import com.vk.core.util.Screen
import com.vk.core.utils.newtork.NetworkStatus
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.collectInfo
import com.vk.rx.TextViewTextChangeEvent
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

internal class VkFastLoginPresenter(
    private val view: VkFastLoginContract.View,
    val router: VkFastLoginContract.Router
) {
    /**
     * Country the user picked explicitly; phone edits use it ahead of predictedCountry.
     */
    var selectedCountry: Country? = null
    var predictedCountry: Country? = null
    /**
     * Last state given to setState; null until the first load or state change.
     */
    var state: VkFastLoginState? = null
        private set
    private var usersDisposable: Disposable? = null

    /**
     * Starts an async load of stored users: the read runs on the io scheduler and the result is
     * handled on the main thread. Any error from the read becomes an empty list, so the screen
     * still moves to Content, with no users. The loading state is shown only when showLoading is
     * true.
     */
    fun reload(showLoading: Boolean, ignoreNoInternetError: Boolean) {
        usersDisposable = Single.fromCallable(this::requestUsers)
            .doOnSubscribe(UsersLoadingStarter(showLoading, this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(EmptyUsersProvider)
            .subscribe(this::handleUsers, SilentAuthErrorHandler)
    }

    private fun requestUsers(): List<UserData> =
        VkMultiAccountStore.getUsers(AuthExternalBridge.getApplicationContext(), null)

    private fun handleUsers(users: List<UserData>) {
        setState(VkFastLoginState.Content(users))
    }

    private fun onUsersLoadingStarted() {
    }

    fun onCountrySelected(country: Country) {
        // Only the phone-entry state has a phone to change; in any other state the selection is
        // ignored.
        val currentState = state as? VkFastLoginState.EnterLogin
        if (currentState != null) {
            VKCLogger.i("[FastLoginPresenter] country selected $country")
            // Keeps the digits already typed and swaps only the country, so the user does not have
            // to retype them.
            setState(currentState.copy(phone = VkAuthPhone(country, currentState.phone.phoneWithoutCode)))
            RegistrationFunnel.onSelectCountryDone(country.id.toString())
            view.selectCountry(country)
        }
    }

    /**
     * Sets the field before notifying the view, so code called from view.setState already sees the
     * new state.
     */
    private fun setState(value: VkFastLoginState) {
        state = value
        view.setState(value)
    }

    /**
     * Reads the state captured when the callback was made, not the presenter's state at the time
     * of the error.
     */
    internal class IncorrectPhoneStatsCallback(private val state: VkFastLoginState?) : VkAuthDelegateCallback {
        override fun onSuccess(authResult: AuthResult) {}
        override fun onError(e: Throwable) {
            val phone = (state as? VkFastLoginState.EnterLogin)?.phone
            // network failures are not reported as an incorrect phone number
            if (!(e is IOException || e is VKApiExecutionException && e.code == -1) && phone != null) {
                // The values are wrapped in lambdas, so collectInfo decides when they are read.
                val list = listOf(
                    *arrayOf<Pair<TrackingElement.Registration, () -> String?>>(
                        TrackingElement.Registration.PHONE_NUMBER to { phone.phoneWithoutCode },
                        TrackingElement.Registration.SELECT_COUNTRY_NAME to { phone.country.id.toString() }
                    )
                )
                RegistrationFunnelsTracker.event(TypeRegistrationItem.EventType.INCORRECT_PHONE_NUMBER, list.collectInfo())
            }
        }
    }

    internal class PhoneInputChangeHandler(val presenter: VkFastLoginPresenter) : (TextViewTextChangeEvent) -> Unit {
        override fun invoke(event: TextViewTextChangeEvent) {
            val currentState = presenter.state as? VkFastLoginState.EnterLogin
            if (currentState != null) {
                val newPhone = event.text().toString()
                presenter.setState(currentState.copy(login = newPhone))
                // The Continue button turns on at four characters: "123" leaves it off and "1234"
                // turns it on.
                presenter.view.setContinueButtonEnabled(newPhone.length >= 4)
            }
        }
    }

    internal class PhoneFieldChangeHandler(val presenter: VkFastLoginPresenter) : (TextViewTextChangeEvent) -> Unit {
        override fun invoke(event: TextViewTextChangeEvent) {
            // Throws ClassCastException if the view is not a VkFastLoginView.
            val view = presenter.view as VkFastLoginView
            // Editing the field clears any shown error: the message is hidden, its top margin is
            // reset and the field's error look is dropped, keeping its current focus.
            view.errorText.apply {
                setGone()
                setMarginTop(Screen.dp(0))
            }
            view.phoneView.apply {
                errorShown = false
                setFieldFocus(phoneEditText.hasFocus())
            }
            val currentState = presenter.state as? VkFastLoginState.EnterLogin
            if (currentState != null) {
                presenter.run {
                    usersDisposable = null
                    val newPhone = event.text().toString()
                    // Needs one of the two countries to be set; if both are null, `!!` throws
                    // NullPointerException.
                    val currentCountry = (selectedCountry ?: predictedCountry)!!
                    setState(currentState.copy(phone = VkAuthPhone(currentCountry, newPhone)))
                    view.setContinueButtonEnabled(newPhone.length >= 4)
                }
            }
        }
    }

    /**
     * Logs and records a funnel event; the throwable itself is not logged.
     */
    object SilentAuthErrorHandler : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            VKCLogger.e("[FastLoginPresenter] failed to obtain silent users info")
            RegistrationFunnelsTracker.event(TypeRegistrationItem.EventType.SILENT_AUTH_INFO_OBTAIN_ERROR)
        }
    }

    internal class NetworkAvailableHandler(val presenter: VkFastLoginPresenter) : (NetworkStatus.Available) -> Unit {
        override fun invoke(it: NetworkStatus.Available) {
            // Reloads only in the phone-entry state when the phone digits or the login are still
            // empty, so input the user has typed is not replaced. In any other state, or when both
            // have values, nothing happens.
            val reload = (presenter.state as? VkFastLoginState.EnterLogin)?.let { state ->
                state.phone.phoneWithoutCode.isEmpty() || state.login.isEmpty()
            } ?: false
            if (reload) {
                presenter.reload(showLoading = true, ignoreNoInternetError = true)
            }
        }
    }

    internal class EmailVerificationStarter(
        private val emailData: VerificationScreenData.Email,
        private val presenter: VkFastLoginPresenter
    ) : (String) -> Unit {
        override fun invoke(it: String) {
            // Writes the session id into the shared screen data before routing, so the email
            // screen receives it.
            emailData.sid = it
            presenter.router.openEmailValidation(emailData)
        }
    }

    internal class CommonErrorDisplayer(val presenter: VkFastLoginPresenter) : (CommonApiError) -> Unit {
        override fun invoke(error: CommonApiError) {
            // The throwable is logged before the error is shown, so it is recorded even if showing
            // the error fails.
            val t = error.throwable
            VKCLogger.e("[FastLoginPresenter]", t)
            error.show(
                ShowLoginErrorAction(
                    presenter,
                    t
                )
            )
        }
    }

    private object EmptyUsersProvider : (Throwable) -> List<UserData> {
        /**
         * Maps any error to an empty list, so the subscriber gets no users instead of an error.
         */
        override fun invoke(it: Throwable): List<UserData> = emptyList()
    }

    internal class CommonApiErrorHandlerProvider(private val presenter: VkFastLoginPresenter) : () -> CommonApiErrorHandler {
        /**
         * A new handler is built on each call from the view's current error delegate.
         */
        override fun invoke(): CommonApiErrorHandler =
            CommonApiErrorHandlerFactory.fromDelegate((presenter.view as VkFastLoginView).createCommonApiErrorViewDelegate())
    }

    private object TertiaryButtonClickHandler : (VkClientAuthCallback) -> Unit {
        override fun invoke(callback: VkClientAuthCallback) = callback.onTertiaryButtonClick()
    }

    /**
     * Runs when the users load is subscribed; showLoading false keeps the current screen in place
     * while the data reloads.
     */
    internal class UsersLoadingStarter(private val showLoading: Boolean, private val presenter: VkFastLoginPresenter) : (Disposable) -> Unit {
        override fun invoke(it: Disposable) {
            if (showLoading) {
                presenter.setState(VkFastLoginState.UsersLoading)
                presenter.onUsersLoadingStarted()
            }
        }
    }

    /**
     * Shows progress on the Continue button as soon as the retried request is subscribed.
     */
    internal class ShowContinueProgressOnRetry(private val presenter: VkFastLoginPresenter) : (Disposable) -> Unit {
        override fun invoke(it: Disposable) {
            (presenter.view as VkFastLoginView).showContinueButtonProgress(true)
        }
    }

    /**
     * Does the same as ShowContinueProgressOnRetry, for the first subscription.
     */
    internal class ShowContinueProgressOnSubscribe(private val presenter: VkFastLoginPresenter) : (Disposable) -> Unit {
        override fun invoke(disposable: Disposable) {
            (presenter.view as VkFastLoginView).showContinueButtonProgress(true)
        }
    }

    internal class SelectedCountryUpdater(private val presenter: VkFastLoginPresenter) : (Country) -> Unit {
        override fun invoke(country: Country) {
            // Only stores the choice; the state is not changed until the next phone edit or
            // onCountrySelected.
            presenter.selectedCountry = country
        }
    }

    internal class CountryChooserDisplayer(private val presenter: VkFastLoginPresenter) : (List<Country>) -> Unit {
        override fun invoke(countries: List<Country>) {
            // walk up the context wrappers to the hosting FragmentActivity
            var context = (presenter.view as VkFastLoginView).context
            // Unwraps ContextWrapper layers until a FragmentActivity is found or a context is not
            // a wrapper.
            while (context !is FragmentActivity && context is ContextWrapper) {
                context = context.baseContext
            }
            // Fails with IllegalStateException when the view is not hosted in a FragmentActivity,
            // since the dialog needs its fragment manager.
            val fragmentActivity = context as? FragmentActivity
                ?: throw IllegalStateException("VkFastLoginView host should be instance of FragmentActivity !")
            // The country list goes to the fragment as a parcelable ArrayList under the key
            // "countries", so the fragment receives it as its arguments.
            val bundle = Bundle(1).apply {
                putParcelableArrayList("countries", countries.toArrayList())
            }
            val countriesFragment = ChooseCountryFragment()
            countriesFragment.arguments = bundle
            countriesFragment.show(fragmentActivity.supportFragmentManager, "VkChooseCountry")
        }
    }
}
