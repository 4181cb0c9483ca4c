/*
 * A fragment for the sign-in screen that takes a login and a password. Text watchers copy each
 * edit into the presenter and ask it to refresh the button state. The presenter drives the view
 * back through the LoginPassView methods below. A keyboard observer built in onViewCreated
 * switches the layout between a compact mode while the keyboard is open and a centred mode when it
 * is closed. That observer is stored in AlignmentHelper.observers under the root view and is
 * unregistered in onDestroyView, and the presenter is attached only after every view and listener
 * is bound.
 */
package com.vk.auth.init.loginpass

import android.animation.LayoutTransition
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.vk.auth.AlignmentHelper
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.LandingFragment
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.VkAuthIncorrectLoginView
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkOAuthContainerView
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.KeyboardController
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.TrackingTextWatcher
import com.vk.registration.funnels.isElementFilled
import com.vk.stat.sak.scheme.SchemeStatSak
import info.dombezzabot.client.R

class EnterLoginPasswordFragment : LandingFragment(), LoginPassView {

    companion object {
        private const val EXTRA_WITH_CLOSE_BUTTON = "WITH_CLOSE_BUTTON"
        private const val EXTRA_LOGIN = "LOGIN"
    }

    private lateinit var screenContainer: ConstraintLayout
    private lateinit var titleView: TextView
    private lateinit var loginPasswordContainer: ViewGroup
    private lateinit var loginEditText: EditText
    private lateinit var passEditText: EditText
    private lateinit var loginButton: View
    private lateinit var passwordContainer: VkAuthPasswordView
    private lateinit var incorrectLoginView: VkAuthIncorrectLoginView
    private lateinit var oauthContainer: VkOAuthContainerView
    private var withCloseButton: Boolean = false

    /**
     * The safe call on credentialsManager means the presenter gets a null loader when no
     * credentials manager is configured.
     */
    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> = EnterLoginPasswordPresenter(AuthLibBridge.credentialsManager?.createLoader(this))

    /**
     * The lambdas are read only when tracking asks for them, so they report current field
     * contents. The login reports its raw text, while the password reports only the result of
     * isElementFilled.
     */
    override fun actualFields(): List<Pair<TrackingElement.Registration, () -> String>> {
        return listOf(
            TrackingElement.Registration.PHONE_NUMBER to { loginEditText.text.toString() },
            TrackingElement.Registration.PASSWORD to { passEditText.isElementFilled() }
        )
    }

    /**
     * Created once per fragment instance and reused across view recreations, which is why
     * onDestroyView removes it from the old EditText before a new view adds it again.
     */
    private val loginTrackingWatcher = TrackingTextWatcher(
        TrackingElement.Registration.PHONE_NUMBER,
        SchemeStatSak.TypeRegistrationItem.EventType.LOGIN_TAP
    )

    private val passwordTrackingWatcher = TrackingTextWatcher(
        TrackingElement.Registration.PASSWORD,
        SchemeStatSak.TypeRegistrationItem.EventType.PASSW_TAP
    )

    /**
     * Stores the text on the presenter before calling updateButtonState, so the refresh sees the
     * new value.
     */
    private val loginTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            (presenter as EnterLoginPasswordPresenter).login = s.toString()
            (presenter as EnterLoginPasswordPresenter).updateButtonState(false)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Same flow as the login watcher, but fills the presenter's password.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            (presenter as EnterLoginPasswordPresenter).password = s.toString()
            (presenter as EnterLoginPasswordPresenter).updateButtonState(false)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Lazy because resources are only reachable once the fragment is attached; the value is first
     * read inside a keyboard callback.
     */
    private val logoSize: Int by lazy { resources.getDimensionPixelSize(R.dimen.vk_auth_logo_size) }
    private val logoSizeMini: Int by lazy { resources.getDimensionPixelSize(R.dimen.vk_auth_logo_size_mini) }

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.HAVE_ACCOUNT_CREDENTIALS

    /**
     * Replays the stored keyboard observer for this root view with the current keyboard heights.
     * For example, with fullHeight 600 and visibleHeight 0, onOpened runs with 600; when both are
     * 0 the else branch calls onClosed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Call super
        super.onConfigurationChanged(newConfig)

        val vkAlignmentHelpers = AlignmentHelper.observers
        // The root view is the map key, the same key used when the observer is registered in
        // onViewCreated.
        val allWrapper = view as ViewGroup
        val keyboardHeight: Int = KeyboardController.fullHeight
        val lastHeight: Int = KeyboardController.visibleHeight

        // Reinit
        if (keyboardHeight > lastHeight) {
            vkAlignmentHelpers[allWrapper]?.onOpened?.invoke(keyboardHeight.takeIf { it != 0 } ?: lastHeight)
        } else {
            vkAlignmentHelpers[allWrapper]?.onClosed?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the flag is already set when the base class's creation
        // runs; a missing argument gives false.
        withCloseButton = arguments?.getBoolean(EXTRA_WITH_CLOSE_BUTTON) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return makeScrollable(R.layout.vk_auth_enter_login_password, inflater, container)
    }

    /**
     * Detaches every text listener added in onViewCreated and unregisters the keyboard observer
     * while the view is still reachable, which is before super.onDestroyView.
     */
    override fun onDestroyView() {
        loginEditText.removeTextChangedListener(loginTextWatcher)
        passEditText.removeTextChangedListener(passwordTextWatcher)
        loginEditText.removeTextChangedListener(loginTrackingWatcher)
        passEditText.removeTextChangedListener(passwordTrackingWatcher)
        // Remove keyboard callback
        val allWrapper = view as ViewGroup
        val vkAlignmentHelpers = AlignmentHelper.observers
        val alignmentHelper = vkAlignmentHelpers[allWrapper]
        if (alignmentHelper != null) {
            KeyboardController.removeObserver(alignmentHelper)
        }
        // The map entry is removed even when no observer was found, so no entry outlives its view.
        vkAlignmentHelpers.remove(allWrapper)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prepare views
        scrollContainer = view.findViewById(R.id.base_auth_scrollable_content_container)
        screenContainer = view.findViewById(R.id.constraint_layout)
        titleView = view.findViewById(coil.base.R.id.title)
        loginPasswordContainer = view.findViewById(R.id.login_password_container)
        loginEditText = view.findViewById(R.id.email_or_phone)
        passEditText = view.findViewById(R.id.vk_password)
        loginButton = view.findViewById(R.id.continue_btn)
        passwordContainer = view.findViewById(R.id.password_container)
        incorrectLoginView = view.findViewById(R.id.incorrect_login_view)
        oauthContainer = view.findViewById(R.id.enter_login_password_oauth_container)

        // First init views
        incorrectLoginView.setResetClickListener { (presenter as EnterLoginPasswordPresenter).onForgetPasswordClick() }
        // Autofill properties exist only from API 26, so older devices skip the password hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            passEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            passEditText.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }

        val theme = AuthLibBridge.config
        // The title shows the configured app name, or is hidden when clientUiInfo or appName is
        // null.
        theme.clientUiInfo?.appName?.let {
            with(titleView) {
                text = it
                setVisible()
            }
        } ?: titleView.setGone()
        // These are added before fillLoginAndPassword runs below, so the initial text set there
        // also reaches the presenter.
        loginEditText.addTextChangedListener(loginTextWatcher)
        passEditText.addTextChangedListener(passwordTextWatcher)
        // The keyboard's Go action starts login only while the button is enabled and then returns
        // true to consume the event. Every other case returns false and leaves the action to
        // default handling.
        passEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (loginButton.isEnabled) {
                    (presenter as EnterLoginPasswordPresenter).onLoginClick()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        // Bind external actions
        loginEditText.addTextChangedListener(loginTrackingWatcher)
        passEditText.addTextChangedListener(passwordTrackingWatcher)
        loginButton.setOnClickListener { (presenter as EnterLoginPasswordPresenter).onLoginClick() }
        passwordContainer.setActionButtonClickListener { (presenter as EnterLoginPasswordPresenter).onForgetPasswordClick() }
        // The OAuth flow is given the presenter's current sid.
        oauthContainer.setOAuthServiceClickListener { service -> AuthLibBridge.oAuthManager.handleOAuthLogin(service, (presenter as EnterLoginPasswordPresenter).sid, null) }

        // Set close button
        val withCloseButton = withCloseButton
        // A missing login argument becomes an empty string; the password is always cleared here.
        val absoluteLogin = arguments?.getString(EXTRA_LOGIN).orEmpty()
        toolbar?.setNavigationIconVisible(withCloseButton)
        fillLoginAndPassword(absoluteLogin, "")

        // Prepare layout
        (view as? ViewGroup)?.layoutTransition?.apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        // Alignment callback
        val vkAlignmentHelpers = AlignmentHelper.observers
        val allWrapper = view as ViewGroup
        // The first lambda runs when the keyboard opens. A vertical bias of 1 pins the login block
        // to the bottom, the logo shrinks to the mini size, the scroll jumps to the bottom, and
        // OAuth buttons are hidden. The second lambda reverses this with bias 0.5, which centres
        // the block, and restores the full logo and the OAuth row.
        val keyboardObserver = AlignmentHelper.KeyboardObserver(allWrapper, {
            val cs = ConstraintSet()
            cs.clone(screenContainer)
            cs.setVerticalBias(R.id.login_password_container, 1f)
            cs.applyTo(screenContainer)
            screenContainer.requestLayout()

            val size = logoSizeMini
            logoView?.layoutParams?.apply {
                width = size
                height = size
            }
            logoView?.requestLayout()
            // Posted so the scroll runs after the layout pass triggered above; otherwise it would
            // use stale heights.
            scrollContainer?.post {
                scrollContainer?.fullScroll(View.FOCUS_DOWN)
            }

            (presenter as EnterLoginPasswordPresenter).view?.setOAuthVisible(false)
        }, {
            (presenter as EnterLoginPasswordPresenter).view?.setOAuthVisible(true)

            val cs = ConstraintSet()
            cs.clone(screenContainer)
            cs.setVerticalBias(R.id.login_password_container, 0.5f)
            cs.applyTo(screenContainer)
            screenContainer.requestLayout()

            val size = logoSize
            logoView?.layoutParams?.apply {
                width = size
                height = size
            }
            logoView?.requestLayout()
        })
        // Stored under the root view so onConfigurationChanged and onDestroyView can find this
        // observer again.
        vkAlignmentHelpers[allWrapper] = keyboardObserver
        KeyboardController.addObserver(keyboardObserver)

        // Init last state
        authUiManager.prepareToShow(requireContext())
        (presenter as EnterLoginPasswordPresenter).attachView(this)
    }

    /**
     * A locked button is simply a disabled one, which the Go-key handler above also checks.
     */
    override fun setLoginButtonLocked(locked: Boolean) {
        loginButton.isEnabled = !locked
    }

    override fun setOAuthServices(services: List<VkOAuthService>) {
        oauthContainer.setOAuthServices(services)
    }

    override fun setOAuthVisible(isVisible: Boolean) {
        if (isVisible) {
            oauthContainer.setVisible()
        } else {
            oauthContainer.setGone()
        }
    }

    /**
     * The login button is not touched here; its enabled state is set only through
     * setLoginButtonLocked.
     */
    override fun setUiLocked(locked: Boolean) {
        val enabled = !locked
        oauthContainer.isEnabled = enabled
        loginEditText.isEnabled = enabled
        passEditText.isEnabled = enabled
    }

    override fun showIncorrectLoginError() {
        incorrectLoginView.setVisible()
    }

    override fun showLoginKeyboard() {
        AuthUtils.showKeyboard(loginEditText)
    }

    /**
     * Pressing the negative button and cancelling through back or an outside tap both lead to
     * onDenyOrCancelAction, so every way of dismissing the dialog calls one of the two callbacks.
     */
    override fun showUserConfirmCredentialDialog(onConfirmAction: () -> Unit, onDenyOrCancelAction: () -> Unit) {
        VkBaseAlertDialog.Builder(requireContext())
            .setMessage(R.string.vk_auth_use_smart_lock_data)
            .setPositiveButton(R.string.vk_auth_use_smart_lock_data_positive) { _, _ -> onConfirmAction() }
            .setNegativeButton(R.string.vk_auth_use_smart_lock_data_negative) { _, _ -> onDenyOrCancelAction() }
            .setOnCancelListener { onDenyOrCancelAction() }
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * setText fires the attached text watchers, so filling the fields also updates the presenter's
     * login and password. The caret is moved to the end of each value, and a null password clears
     * the field.
     */
    override fun fillLoginAndPassword(login: String, password: String?) {
        loginEditText.setText(login)
        loginEditText.setSelection(login.length)
        if (password != null) {
            passEditText.setText(password)
            passEditText.setSelection(password.length)
        } else {
            passEditText.setText("")
        }
    }

    /**
     * Writes the login and close-button flag into the arguments, which keeps them for a later
     * recreation; when arguments is null nothing is stored. The fields are then refilled with the
     * password cleared.
     */
    fun update(
        login: String
    ) {
        arguments?.putBoolean(EXTRA_WITH_CLOSE_BUTTON, withCloseButton)
        arguments?.putString(EXTRA_LOGIN, login)
        toolbar?.setNavigationIconVisible(withCloseButton)
        fillLoginAndPassword(login, "")
    }

}
