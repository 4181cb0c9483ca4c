/*
 * Drives a fast-login screen by loading candidate accounts from silent-auth info providers on a
 * background thread. mapLoaded turns the result into a VkFastLoginState, setState stores it and
 * updateViewState draws it onto the view. onContinueClick then acts on whatever state is current:
 * it validates a login in email mode, validates a phone, or starts silent authentication for the
 * selected account. Mutable fields such as currentState, lastUiState, the mode flags and the
 * one-shot picker flags connect these methods. SavedState writes a snapshot of presenter data to a
 * Parcel in a fixed order that CREATOR reads back in the same order.
 */
package com.vk.auth.ui.fastlogin

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.internal.zao
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.delegates.validatephone.VkValidatePhoneDelegate
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkPhoneSelectorManager
import com.vk.auth.oauth.OAuthSilentInfoProviderFactory
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.ui.tertiarybutton.TertiaryButtonConfig
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.VkAuthPhone
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.silentauth.client.VkCombinedSilentAuthInfoProvider
import com.vk.silentauth.client.VkOneTimeCacheSilentAuthInfoProvider
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.perf.time.SuperAppKitPerformanceRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import superapp.SuperappBridgeRegistry

/**
 * Kotlin runs property initializers and the init block in declaration order, so fields declared
 * above init already hold their defaults when init runs.
 */
internal class VkFastLoginPresenter(val context: Context, val view: VkFastLoginContract.View, val router: VkFastLoginContract.Router, var silentAuthEnabled: Boolean) {

    /**
     * When no silent-auth users load and providedPhone is non-null, mapLoaded builds a
     * ProvidedUser state from these three values.
     */
    var providedPhone: String? = null
    var providedName: String? = null
    var providedPhoneMask: String? = null

    /**
     * selectedCountry and phoneInput seed the phone of a fresh EnterLogin state when the current
     * state carries none, and selectedCountry falls back to predictedCountry.
     */
    var selectedCountry: Country? = null
    var phoneInput: String? = null
    /**
     * Passed into VerificationScreenData.Phone when a phone is validated, with an empty string
     * used when it is null.
     */
    var phoneMask: String? = null
    var authSid: String? = null
    /**
     * When set, it is copied with the chosen user's modifiedUser for silent auth and passed to
     * phone validation with a true flag, and its externalOauthService picks the OAuth analytics
     * events.
     */
    var authMetaInfo: VkAuthMetaInfo? = null
    /**
     * When non-null, external services are hidden in the loading, loaded-users and provided-user
     * states, and EnterLogin shows it as secondary auth.
     */
    var secondaryAuthService: VkOAuthService? = null
    var stateChangeListener: VkFastLoginStateChangeListener? = null
    /**
     * Holds the last non-loading state drawn by updateViewState; mapLoaded reads it to keep the
     * selected user index and to keep an EnterLogin with keepState or a NoNeedData state.
     */
    var lastUiState: VkFastLoginState? = null
    var phoneSelectorManager: VkPhoneSelectorManager? = null
    var credentialsLoader: VkCredentialsManager.Loader? = null
    /**
     * One-shot guard so that the phone picker or keyboard is shown at most once.
     */
    var phoneSelectorShown: Boolean = false
    /**
     * Disposed at the start of each reload, so only the newest load can deliver a state.
     */
    var reloadDisposable: Disposable? = null
    var singleUserMode: Boolean = false
    var allowUserRemoval: Boolean = false
    var emailMode: Boolean = false
    var validationSid: String? = null
    var emailRequested: Boolean = false
    /**
     * showCredentialsOrPhoneSelector sets this on every call, so the credentials picker is
     * requested at most once.
     */
    var credentialsRequested: Boolean = false
    /**
     * Passed to the loading and phone-entry UI info, while email entry always uses a fixed value.
     */
    var uiMode: Int = 1

    /**
     * Computed once at construction and used only when no country was selected.
     */
    val predictedCountry: Country = VkClientAuthLib.getAuthModel().predictCountry()

    /**
     * setScreenEvent assigns whatever event it computes, including null, so it keeps retrying
     * until a state yields a non-null event; after that it does nothing.
     */
    var screenEvent: SchemeStatSak.EventScreen? = null
    var screenProceedSent: Boolean = false
    /**
     * Set true when silent auth starts for a user and reset by onHandlerCallback.
     */
    var silentAuthStarted: Boolean = false

    /**
     * Starts as UsersLoading, which matches no branch of onContinueClick, so continue does nothing
     * until a load finishes.
     */
    var currentState: VkFastLoginState = VkFastLoginState.UsersLoading

    /**
     * Still empty when init runs, so the initial combined provider wraps no services.
     */
    var externalServices : List<VkOAuthService> = emptyList()

    /**
     * reload subscribes on this scheduler so that loadSilentUsers runs off the main thread.
     */
    val scheduler = Schedulers.newThread()

    /**
     * Holds the login-validation, phone-validation, silent-auth and reload subscriptions.
     */
    val disposables = CompositeDisposable()

    /**
     * Both providers are queried together in loadSilentUsers and canUsersExist, and both caches
     * are cleared before a silent login.
     */
    val cachedSilentAuthProvider: CachedSilentAuthInfoProvider
    var combinedSilentAuthProvider: VkCombinedSilentAuthInfoProvider

    val silentAuthHandler: VkSilentAuthHandler
    val legalInfoOpener: LegalInfoOpenerDelegate
    val validatePhoneDelegate: VkValidatePhoneDelegate
    /**
     * Fetched on first use, which is the first email login validation.
     */
    val apiErrorHandler: CommonApiErrorHandler by lazy { VkClientAuthLib.getApiErrorHandler() }

    /**
     * Applied in every rendered state except NoNeedData, which forces EMPTY.
     */
    var tertiaryButtonConfig: TertiaryButtonConfig = TertiaryButtonConfig.EMPTY

    init {
        cachedSilentAuthProvider = VkClientAuthLib.getVkSilentAuthInfoProvider()
        combinedSilentAuthProvider = createCombinedProvider(externalServices)

        // unwrap the context until the hosting activity is found
        var baseContext = context
        // Peels ContextWrapper layers until a FragmentActivity or a non-wrapper context is
        // reached; for example, a ContextThemeWrapper around an activity takes one step.
        while (baseContext !is FragmentActivity && baseContext is ContextWrapper) {
            baseContext = baseContext.baseContext
        }
        // The non-null assertion throws when no FragmentActivity was found, so the presenter must
        // be created with an activity-backed context.
        val activity = (baseContext as? FragmentActivity)!!
        silentAuthHandler = VkSilentAuthHandler(activity, { exception, silentInfo -> onHandlerCallback(exception, silentInfo) })

        legalInfoOpener = LegalInfoOpenerDelegate(context)

        // Lambdas let the delegate read view and router at call time instead of capturing them
        // now.
        validatePhoneDelegate = VkValidatePhoneDelegate({ view }, { router })
    }

    /**
     * Runs when the silent-auth handler reports back and only clears the in-progress flag.
     */
    private fun onHandlerCallback(exception: Throwable?, silentInfo: SilentAuthInfo) {
        silentAuthStarted = false
    }

    fun onContinueClick() {
        // Copying the mutable property into a local lets the is-checks below smart-cast it, as the
        // LoadedUsers branch relies on.
        val currentState = currentState
        if (currentState is VkFastLoginState.NoNeedData) {
            return
        }

        val isProvidedUser = currentState is VkFastLoginState.ProvidedUser
        val isEnterLogin = currentState is VkFastLoginState.EnterLogin
        // In email mode the entered login is checked remotely before the password screen opens.
        if (isEnterLogin && emailMode) {
            val login = (currentState as VkFastLoginState.EnterLogin).login
            view.hideIncorrectLoginError()
            // A missing validationSid is sent as an empty string.
            val request = SuperappBridgeRegistry.getSuperappApi().auth.validateLogin(login, validationSid ?: "")
                .doOnSubscribe { view.setContinueButtonEnabled(false) }
                .doFinally { view.setContinueButtonEnabled(true) }
            disposables.add(
                zao.subscribeWithApiErrorHandle(
                    request,
                    apiErrorHandler,
                    { openPasswordScreen(login) },
                    { view.showIncorrectLoginError() },
                    null
                )
            )
        } else if (isProvidedUser || isEnterLogin) {
            // A provided phone is used as given, while an entered phone is joined with its
            // country's code.
            val phoneFull = if (isProvidedUser) {
                (currentState as VkFastLoginState.ProvidedUser).phone
            } else {
                with(currentState as VkFastLoginState.EnterLogin) { VkAuthPhone.getPhoneWithCode(phone.country, phone.phoneWithoutCode) }
            }

            val phoneWithoutCountry = VkPhoneFormatUtils.formatPhone(context, phoneFull)
            val phone = VerificationScreenData.Phone(phone = phoneFull, phoneWithoutCountry = phoneWithoutCountry, phoneMask = phoneMask ?: "")
            // Without meta info, a fresh BY_LOGIN meta is used; the third argument tells the
            // delegate whether the caller supplied meta info.
            val signUpData = authMetaInfo ?: VkAuthMetaInfo(authSource = SilentAuthSource.BY_LOGIN)
            val statsCallback = object : VkValidatePhoneDelegate.StatsCallback {}
            disposables.add(validatePhoneDelegate.validatePhone(phone, signUpData, authMetaInfo != null, statsCallback))
        } else if (currentState is VkFastLoginState.LoadedUsers) {
            // mapLoaded clamps selectedUserIndex into the list range, so the lookup stays in
            // bounds for states it builds.
            val user = currentState.users[currentState.selectedUserIndex]
            SuperappBridgeRegistry.getSuperappAnalytics().trackEvent("onSilentAuth_Click")
            // Clears both caches so that the next reload fetches fresh account info after this one
            // is used.
            with(cachedSilentAuthProvider) { clearCache() }
            with(combinedSilentAuthProvider) { forEachProvider { it.clearCache() } }
            val modifiedUser = user.modifiedUser
            val silentAuthInfo = user.silentAuthInfo
            // A user without modifiedUser whose login the library handles itself ends here, and
            // the handler is not started.
            if (modifiedUser == null && VkClientAuthLib.handleSilentOAuthLogin(silentAuthInfo)) {
                return
            }

            // Existing meta info is copied with this user's modifiedUser; otherwise new FAST_LOGIN
            // meta is built.
            val signUpData = authMetaInfo?.copy(modifiedUser = modifiedUser)
                ?: VkAuthMetaInfo(modifiedUser, authSource = SilentAuthSource.FAST_LOGIN)
            disposables.add(silentAuthHandler.authUser(silentAuthInfo, signUpData))
            silentAuthStarted = true
        }
    }

    private fun openPasswordScreen(login: String) {
        router.openEnterPassword(login)
    }

    /**
     * Returns at once unless force is true, and also skips NoNeedData and EnterLogin with
     * keepState; for example, reload(false, true) never loads.
     */
    fun reload(force: Boolean, forceBanned: Boolean) {
        val state = currentState
        if (state is VkFastLoginState.NoNeedData || (state is VkFastLoginState.EnterLogin && state.keepState) || !force) return

        // Disposing the previous load stops a slower earlier result from overwriting a newer one.
        reloadDisposable?.dispose()
        // Load errors are logged and turned into an empty list, which mapLoaded then maps to a
        // provided-user, login or kept state.
        Observable.fromCallable(this::loadSilentUsers)
            .doOnError { VKCLogger.e(it) }
            .onErrorReturn { emptyList() }
            .map(this::mapLoaded)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // With forceBanned, the loading state is drawn as soon as the load is subscribed,
                // before results arrive.
                if (forceBanned) {
                    setState(VkFastLoginState.UsersLoading)
                    updateViewState()
                }
            }
            .subscribe {
                // Results arrive on the main thread, where state and view are updated together.
                setState(it)
                updateViewState()
            }
            .also {
                // Kept in both places so that the composite owns it and the next reload can cancel
                // it.
                disposables.add(it)
                reloadDisposable = it
            }
    }

    private fun loadSilentUsers(): List<VkSilentAuthUiInfo> {
        // Cached infos come first, then the combined ones; the lists are simply joined, so an
        // account reported by both appears twice, and each is wrapped with null as its second
        // argument.
        return (cachedSilentAuthProvider.getSilentAuthInfos() + combinedSilentAuthProvider.getSilentAuthInfos())
            .map { VkSilentAuthUiInfo(it, null) }
    }

    private fun mapLoaded(users: List<VkSilentAuthUiInfo>): VkFastLoginState {
        VKCLogger.i("[FastLoginPresenter] loaded silent users info, size: ${users.size}")
        val lastState = lastUiState
        // Case order matters: any loaded user wins. With no users, providedPhone beats a kept
        // EnterLogin or NoNeedData state.
        return when {
            users.isNotEmpty() -> VkFastLoginState.LoadedUsers(
                ((lastState as? VkFastLoginState.LoadedUsers)?.selectedUserIndex ?: 0).coerceIn(0, users.lastIndex),
                users,
                false
            )
            providedPhone != null -> VkFastLoginState.ProvidedUser(providedPhone!!, providedName, providedPhoneMask)
            lastState is VkFastLoginState.EnterLogin && lastState.keepState -> lastState
            lastState is VkFastLoginState.NoNeedData -> lastState
            else -> {
                val enterLoginState = currentState as? VkFastLoginState.EnterLogin
                VkFastLoginState.EnterLogin(
                    phone = enterLoginState?.phone ?: VkAuthPhone(selectedCountry ?: predictedCountry, phoneInput ?: ""),
                    keepState = false,
                    isEmailAvailable = emailMode,
                    login = enterLoginState?.login ?: ""
                )
            }
        }
    }

    fun setState(newState: VkFastLoginState) {
        // The listener hears only about states that differ by equals, while currentState is always
        // replaced.
        if (currentState != newState) {
            stateChangeListener?.onStateChange(newState.stateType)
        }

        currentState = newState
    }

    /**
     * The first when handles loading versus loaded progress, and the second draws the
     * state-specific widgets.
     */
    fun updateViewState() {
        VKCLogger.d("[FastLoginPresenter] onViewStateChanged: $currentState")

        val currentState = currentState
        when (currentState) {
            is VkFastLoginState.UsersLoading -> {
                val loadingInfo = VkFastLoginContract.LoadingUiInfo(uiMode, secondaryAuthService != null)
                // The users-exist progress variant is chosen when either provider reports that
                // users can exist.
                if (cachedSilentAuthProvider.canUsersExist() || combinedSilentAuthProvider.canUsersExist()) {
                    view.showUsersExistProgress(loadingInfo)
                } else {
                    view.showNoUsersExistProgress(loadingInfo)
                }

                view.applyTertiaryButtonState(tertiaryButtonConfig)
                view.hideKeyboard()

                if (secondaryAuthService != null) view.hideExternalServices() else view.showExternalServices(externalServices)
            }

            else -> {
                // Every non-loading state is recorded here for mapLoaded to consult on the next
                // load.
                lastUiState = currentState
                view.hideProgress()
            }
        }

        // The incorrect-login error only survives while the login entry is visible.
        if (currentState !is VkFastLoginState.EnterLogin) {
            view.hideIncorrectLoginError()
        }

        when (currentState) {
            is VkFastLoginState.LoadedUsers -> {
                // The compact flag needs single-user mode, exactly one user and no avatar URL.
                view.showUsers(currentState.users, singleUserMode && currentState.users.size == 1 && currentState.users[0].avatarUrl.isNullOrEmpty(), allowUserRemoval)
                view.selectUser(currentState.selectedUserIndex)
                view.setContinueButtonEnabled(true)
                view.applyTertiaryButtonState(tertiaryButtonConfig)
                view.hideSecondaryAuth()

                if (secondaryAuthService != null) view.hideExternalServices() else view.showExternalServices(externalServices)

                // Ends startup performance tracking; any failure there is swallowed.
                runCatching { SuperAppKitPerformanceRouter.fastLoginTracker().end(context) }
            }

            is VkFastLoginState.ProvidedUser -> {
                view.showProvidedUser(currentState.phone, currentState.name, currentState.phoneMask)
                view.applyTertiaryButtonState(tertiaryButtonConfig)
                view.setContinueButtonEnabled(true)
                view.hideSecondaryAuth()

                if (secondaryAuthService != null) view.hideExternalServices() else view.showExternalServices(externalServices)
            }

            is VkFastLoginState.EnterLogin -> {
                if (currentState.isEmailAvailable) {
                    view.showEnterLogin(VkFastLoginContract.InputUiInfo(1))
                    view.applyTertiaryButtonState(tertiaryButtonConfig)
                    view.login = currentState.login
                    // Continue requires at least four characters: "abc" disables it and "abcd"
                    // enables it.
                    view.setContinueButtonEnabled(currentState.login.length >= 4)
                } else {
                    view.showEnterPhone(VkFastLoginContract.InputUiInfo(uiMode))
                    view.applyTertiaryButtonState(tertiaryButtonConfig)
                    view.selectCountry(currentState.phone.country)
                    view.phoneWithoutCode = currentState.phone.phoneWithoutCode
                    // The same four-character minimum applies to the phone without its country
                    // code.
                    view.setContinueButtonEnabled(currentState.phone.phoneWithoutCode.length >= 4)
                }

                secondaryAuthService?.let(view::showSecondaryAuth) ?: view.hideSecondaryAuth()

                // Unlike the other states, login entry shows external services even when a
                // secondary service is present.
                view.showExternalServices(externalServices)

                // The credentials or phone pickers are triggered only from login-entry rendering.
                showCredentialsOrPhoneSelector()
            }

            is VkFastLoginState.NoNeedData -> {
                // Only the continue button remains, and the tertiary button is cleared.
                view.showOnlyContinueButton(currentState.userInfo)
                view.applyTertiaryButtonState(TertiaryButtonConfig.EMPTY)
                view.setContinueButtonEnabled(true)
                view.hideSecondaryAuth()
                view.hideExternalServices()
            }
        }

        // "use another account" label
        view.alternativeAuthButtonText = context.getString(2131953013)
        // Passing false limits analytics to events derived from the current state.
        setScreenEvent(false)
    }

    /**
     * Trace: with a loader, the first call shows the credentials picker and skips the phone
     * branch; because credentialsRequested ends true after every call, the phone branch can run
     * only on a first call without a loader.
     */
    fun showCredentialsOrPhoneSelector() {
        var selectorShown = credentialsRequested || phoneSelectorShown
        if (!selectorShown) {
            val loader = credentialsLoader
            if (loader != null) {
                // 18035 and 18034 are the request codes of the credentials and phone hint pickers
                loader.showCredentialsSelector(18035, this::onCredentialSelected, { })
                credentialsRequested = true
                selectorShown = true
            }
        }

        if (!selectorShown && !phoneSelectorShown && phoneInput.isNullOrEmpty()) {
            val selectorManager = phoneSelectorManager
            if (selectorManager != null) {
                selectorManager.showPhoneSelector(18034, this::onPhoneSelected)
            } else if (emailMode) {
                // Both keyboard branches cast the view to VkFastLoginView, so they require that
                // concrete view.
                AuthUtils.showKeyboard((view as VkFastLoginView).editLogin)
            } else {
                AuthUtils.showKeyboard((view as VkFastLoginView).editPhone.phoneEditText)
            }
            phoneSelectorShown = true
        }

        credentialsRequested = true
    }

    /**
     * A null picker result leaves the login field unchanged.
     */
    private fun onCredentialSelected(login: String?) {
        if (login != null) {
            view.login = login
        }
    }

    /**
     * A null picker result leaves the phone field unchanged.
     */
    private fun onPhoneSelected(number: String?) {
        if (number != null) {
            view.phoneWithoutCode = number
        }
    }

    /**
     * The isEmailAvailable argument only matters when the state matches none of the earlier cases.
     */
    fun setScreenEvent(isEmailAvailable: Boolean) {
        if (screenEvent == null) {
            val newState = currentState
            val (event, params) = when {
                newState is VkFastLoginState.LoadedUsers -> {
                    when {
                        authMetaInfo?.externalOauthService != null -> {
                            val user = newState.users.getOrNull(newState.selectedUserIndex)
                            // Joins the non-blank user fields with underscores; for example, a
                            // name and picture without a phone give "name_pic".
                            val fields = arrayOf(
                                "name".takeIf { !user?.fullName.isNullOrBlank() },
                                "number".takeIf { !user?.silentAuthInfo?.phone.isNullOrBlank() },
                                "pic".takeIf { !user?.avatarUrl.isNullOrBlank() }
                            ).filterNotNull().joinToString("_")
                            SchemeStatSak.EventScreen.OAUTH_EXISTING_ACCOUNT to arrayListOf(
                                SchemeStatSak.RegistrationFieldItem(SchemeStatSak.RegistrationFieldItem.Name.AUTH_EXISTING_ACCOUNT_OPEN, "", "", fields)
                            )
                        }
                        // Runs for a user list whose flag is false when no external OAuth service
                        // is set.
                        !newState.flag && authMetaInfo?.externalOauthService == null -> {
                            // Counts users whose modify info has an icon and joins non-zero app
                            // ids, so ids 5, 0 and 7 give "5,7".
                            val externalAccounts = newState.users.count { it.modifiedUser?.modifyInfo?.icon != null }
                            val authApps = newState.users
                                .mapNotNull { user -> user.silentAuthInfo.appId.takeIf { it != 0 } }
                                .joinToString(",")
                            SchemeStatSak.EventScreen.SILENT_AUTH_EXISTING_ACCOUNT to arrayListOf(
                                SchemeStatSak.RegistrationFieldItem(SchemeStatSak.RegistrationFieldItem.Name.EXTERNAL_ACCOUNTS_SHOWING, "", "", externalAccounts.toString()),
                                SchemeStatSak.RegistrationFieldItem(SchemeStatSak.RegistrationFieldItem.Name.CONTENTS_AUTHS, "", "", authApps)
                            )
                        }
                        else -> null to null
                    }
                }
                newState is VkFastLoginState.ProvidedUser -> SchemeStatSak.EventScreen.SILENT_AUTH_PROVIDED_PHONE to null
                // disableTrackState suppresses any event for the login state.
                newState is VkFastLoginState.EnterLogin && !newState.disableTrackState -> {
                    when {
                        authMetaInfo?.externalOauthService != null -> SchemeStatSak.EventScreen.OAUTH_REGISTRATION_PHONE to null
                        newState.isEmailAvailable -> SchemeStatSak.EventScreen.SILENT_AUTH_EMAIL to null
                        else -> SchemeStatSak.EventScreen.SILENT_AUTH to null
                    }
                }
                isEmailAvailable -> SchemeStatSak.EventScreen.SILENT_AUTH to null
                else -> null to null
            }
            screenEvent = event
            // An event is reported only when one was found and screenProceedSent is false.
            if (event != null && !screenProceedSent) {
                RegistrationFunnelsTracker.onScreenProceed(null, event, params)
            }
        }
    }

    /**
     * Reuses a provider from the factory's shared map, or creates one from the factory and stores
     * it there. Services with neither are dropped, and each found provider is wrapped in a
     * one-time cache wrapper.
     */
    fun createCombinedProvider(services: List<VkOAuthService>): VkCombinedSilentAuthInfoProvider {

        val providers = services.mapNotNull { service ->
            val cachedProviders = OAuthSilentInfoProviderFactory.providers
            val serviceProvider = cachedProviders[service]
                ?: OAuthSilentInfoProviderFactory.providersMap[service]?.invoke(context)?.also { provider -> cachedProviders[service] = provider }
            serviceProvider?.let { VkOneTimeCacheSilentAuthInfoProvider(it) }
        }

        return VkCombinedSilentAuthInfoProvider(providers)
    }

    companion object {
        /**
         * Returns null when getDrawable returns null, otherwise the drawable rendered to a Bitmap.
         */
        private fun getBitmap(context: Context, drawableRes: Int): Bitmap? =
            AppCompatResources.getDrawable(context, drawableRes)?.toBitmap()
    }

    class SavedState(
        val providedPhone: String?,
        val country: String?,
        val sessionId: String?,
        val state: VkFastLoginState,
        val previousState: VkFastLoginState?,
        val selectedCountry: Country?,
        val phoneInput: String?,
        val oauthService: VkOAuthService?,
        val oauthData: String?,
        val singleUser: Boolean,
        val allowRemoval: Boolean,
        val tertiaryButtonConfig: TertiaryButtonConfig,
        val emailMode: Boolean,
        val isLoading: Boolean
    ) : Parcelable {
        /**
         * No file descriptors are written, so the contents flag is zero.
         */
        override fun describeContents(): Int = 0

        /**
         * Fields are written in the exact order createFromParcel reads them, so adding a field
         * means changing both in step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(providedPhone)
                writeString(country)
                writeString(sessionId)
                writeParcelable(state, 0)
                writeParcelable(previousState, 0)
                writeParcelable(selectedCountry, 0)
                writeString(phoneInput)
                // The OAuth service is stored by its enum name and rebuilt with valueOf, and null
                // is kept as null.
                writeString(oauthService?.name)
                writeString(oauthData)
                // The first two booleans are written as ints and the last two as bytes, and the
                // reader mirrors each width.
                writeInt(if (singleUser) 1 else 0)
                writeInt(if (allowRemoval) 1 else 0)
                writeParcelable(tertiaryButtonConfig, 0)
                writeByte((if (emailMode) 1 else 0).toByte())
                writeByte((if (isLoading) 1 else 0).toByte())
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                // state and tertiaryButtonConfig are asserted non-null on read, while the other
                // values may be null.
                override fun createFromParcel(source: Parcel): SavedState = SavedState(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readParcelable<VkFastLoginState>(VkFastLoginState::class.java.classLoader)!!,
                    source.readParcelable<VkFastLoginState>(VkFastLoginState::class.java.classLoader),
                    source.readParcelable<Country>(Country::class.java.classLoader),
                    source.readString(),
                    source.readString()?.let { VkOAuthService.valueOf(it) },
                    source.readString(),
                    source.readInt() == 1,
                    source.readInt() == 1,
                    source.readParcelable<TertiaryButtonConfig>(TertiaryButtonConfig::class.java.classLoader)!!,
                    source.readByte() != 0.toByte(),
                    source.readByte() != 0.toByte()
                )

                // Required by Parcelable.Creator to allocate an array of the given size filled
                // with nulls.
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
