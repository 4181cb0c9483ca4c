/*
 * Runs the sign-up password step. Two password fields feed EnterPasswordPresenter through text
 * watchers: the first field sets initialPassword and the repeat field sets password. On submit,
 * the fragment either hands initialPassword straight to the presenter's signUpStrategy
 * (strong-password feature on) or first checks its length and that both fields match.
 * onViewCreated binds the views, adds listeners and keyboard observers, then attaches the
 * presenter; onDestroyView detaches the presenter and removes those same instances. With the
 * strong-password feature on, the repeat field is hidden and a progress bar shows the complexity
 * state chosen through the showPasswordComplexity methods.
 */
package com.vk.auth.enterpassword

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.textChangeEvents
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.BottomPaddingKeyboardObserver
import com.vk.auth.utils.KeyboardController
import com.vk.auth.utils.OpenKeyboardObserver
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.snackbar.VkSnackbar
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.TrackingTextWatcher
import com.vk.registration.funnels.isElementFilled
import com.vk.rx.TextViewTextChangeEventObservable
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import com.vk.superapp.utils.styledSak
import com.vk.toggle.anonymous.SakFeatures
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

open class EnterPasswordFragment : BaseAuthFragment(), EnterPasswordContract.View {

    /**
     * Shown only when the strong-password feature is on, and hidden otherwise; onViewCreated sets
     * this.
     */
    lateinit var enterPasswordProgressBarView: VkEnterPasswordProgressBarView

    private lateinit var errorView: TextView

    /**
     * Its visibility listeners hold repeatPasswordVisibilityListener, so toggling this field's
     * visibility is applied to the repeat field too.
     */
    private lateinit var passwordSmartTextInputLayout: VkAuthPasswordView

    /**
     * Hidden when the strong-password feature is on, so under that flag only the first field is
     * entered.
     */
    lateinit var repeatPasswordSmartTextInputLayout: VkAuthPasswordView

    /**
     * Valid only between onViewCreated and onDestroyView; the watchers and actualFields read it
     * through this reference.
     */
    lateinit var passwordView: EditText

    lateinit var repeatPasswordView: EditText

    private lateinit var rootContainer: View

    private lateinit var scrollingKeyboardObserver: OpenKeyboardObserver

    /**
     * Nullable so onDestroyView unregisters it only if onViewCreated created it.
     */
    private var bottomPaddingObserver: BottomPaddingKeyboardObserver? = null

    /**
     * Read from the arguments in onCreate and used only to pick the stat screen.
     */
    private var additionalSignUp: Boolean = false

    /**
     * Kept as a field so onDestroyView can pass the very instance that was added; a fresh instance
     * would not be found and removed.
     */
    private val repeatPasswordVisibilityListener = RepeatPasswordVisibilityListener()

    private val passwordVisibilityListener = PasswordVisibilityListener()

    init {
        // fails early when the auth library config has not been set
        AuthLibBridge.config
    }

    /**
     * With additionalSignUp true the screen is REGISTRATION_PASSWORD_ADD, otherwise
     * REGISTRATION_PASSWORD.
     */
    override val eventScreen: SchemeStatSak.EventScreen
        get() = if (additionalSignUp) SchemeStatSak.EventScreen.REGISTRATION_PASSWORD_ADD else SchemeStatSak.EventScreen.REGISTRATION_PASSWORD

    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> = EnterPasswordPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The !! throws if the fragment has no arguments bundle; a bundle without the key yields
        // false.
        additionalSignUp = arguments?.getBoolean("isAdditionalSignUp")!!
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return makeScrollable(R.layout.vk_auth_enter_password_fragment, inflater, container)
    }

    /**
     * Undoes onViewCreated: the presenter is detached first, then every listener, watcher and
     * keyboard observer added there is removed by the same reference.
     */
    override fun onDestroyView() {
        (presenter as EnterPasswordPresenter).detachView()
        // The pairing is crossed: the first layout holds the repeat listener and the second holds
        // the first field's listener, matching what onViewCreated added.
        passwordSmartTextInputLayout.visibilityListeners.remove(repeatPasswordVisibilityListener)
        repeatPasswordSmartTextInputLayout.visibilityListeners.remove(passwordVisibilityListener)
        passwordView.removeTextChangedListener(passwordTextWatcher)
        passwordView.removeTextChangedListener(passwordTrackingWatcher)
        repeatPasswordView.removeTextChangedListener(repeatPasswordTextWatcher)
        repeatPasswordView.removeTextChangedListener(repeatPasswordTrackingWatcher)
        KeyboardController.removeObserver(scrollingKeyboardObserver)
        bottomPaddingObserver?.let { KeyboardController.removeObserver(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootContainer = view.findViewById(R.id.vk_auth_enter_password_container)
        val enterPassTitle: TextView = view.findViewById(R.id.title)
        val enterPassDescription: TextView = view.findViewById(R.id.subtitle)
        errorView = view.findViewById(R.id.error)
        passwordSmartTextInputLayout = view.findViewById(R.id.password_smart_layout)
        repeatPasswordSmartTextInputLayout = view.findViewById(R.id.repeat_password_smart_layout)
        passwordView = view.findViewById(R.id.vk_password)
        repeatPasswordView = view.findViewById(R.id.vk_repeat_password)
        // Each layout notifies the other one, so showing or hiding one password also applies to
        // its twin.
        passwordSmartTextInputLayout.visibilityListeners.add(repeatPasswordVisibilityListener)
        repeatPasswordSmartTextInputLayout.visibilityListeners.add(passwordVisibilityListener)
        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_stated)
        repeatPasswordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_stated)
        // Each field gets two watchers: one copies its text into the presenter, the other reports
        // it to funnel tracking.
        passwordView.addTextChangedListener(passwordTextWatcher)
        passwordView.addTextChangedListener(passwordTrackingWatcher)
        repeatPasswordView.addTextChangedListener(repeatPasswordTextWatcher)
        repeatPasswordView.addTextChangedListener(repeatPasswordTrackingWatcher)
        enterPasswordProgressBarView = view.findViewById(R.id.progress_bar)
        // Starts the bar at its empty state (gray hint, zero progress) before the presenter is
        // attached and can push a complexity state.
        showPasswordComplexityEmpty()

        // Submit reads the passwords already stored in the presenter by the watchers, not the
        // EditText contents.
        submitButton?.let { button ->
            button.setOnClickListenerWithLock {
                val enterPasswordPresenter = presenter as EnterPasswordPresenter
                val strongPasswordEnabled = SakFeatures.Type.FEATURE_STRONG_PASSWORD.hasFeatureEnabled()
                val authActionsDelegate = enterPasswordPresenter.authActionsDelegate
                // Under the strong-password feature no check runs here; only initialPassword is
                // passed on, since the repeat field is hidden.
                if (strongPasswordEnabled) {
                    enterPasswordPresenter.signUpStrategy
                        .onPasswordEnteredInternal(enterPasswordPresenter.initialPassword, authActionsDelegate)
                } else {
                    val authModel = enterPasswordPresenter.authModel
                    // Example: passwordMinLength 6 and "abc" (length 3) shows the too-short error,
                    // logs INCORRECT_PASSWORD and submits nothing.
                    if (enterPasswordPresenter.initialPassword.length < authModel.passwordMinLength) {
                        enterPasswordPresenter.view?.showPasswordIsTooShortError(authModel.passwordMinLength)
                        RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.INCORRECT_PASSWORD)
                        authModel.passwordMinLength
                        EnterPasswordPresenter.PasswordIsTooShortException()
                    } else if (enterPasswordPresenter.initialPassword != enterPasswordPresenter.password) {
                        enterPasswordPresenter.view?.showPasswordsEqualityError()
                        RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.INCORRECT_PASSWORD)
                        EnterPasswordPresenter.PasswordEqualityException()
                    } else {
                        // Both checks passed, so the first field's value goes to the sign-up
                        // strategy.
                        enterPasswordPresenter.signUpStrategy
                            .onPasswordEnteredInternal(enterPasswordPresenter.initialPassword, authActionsDelegate)
                    }
                }
            }
        }
        // The keyboard opens only on a fresh start, not when the state is restored, for example
        // after a rotation.
        if (savedInstanceState == null) {
            AuthUtils.showKeyboard(passwordView)
        }
        (presenter as EnterPasswordPresenter).attachView(this)

        // This same flag also decides submit handling and the button state in passwordTextWatcher,
        // so the visible fields stay consistent with the checks.
        if (SakFeatures.Type.FEATURE_STRONG_PASSWORD.hasFeatureEnabled()) {
            repeatPasswordSmartTextInputLayout.setGone()
            enterPasswordProgressBarView.setVisible()
        } else {
            repeatPasswordSmartTextInputLayout.setVisible()
            enterPasswordProgressBarView.setGone()
        }

        // Registered on each view creation and removed in onDestroyView, so observers do not pile
        // up across view recreations.
        bottomPaddingObserver = BottomPaddingKeyboardObserver(rootContainer).also {
            KeyboardController.addObserver(it)
        }

        // The local copy is what OpenKeyboardObserver receives; the lambda below reads
        // submitButton and this.scrollView again at call time.
        val scrollView = scrollView
        val scrollToVirtualKeyboardAction = {
            val button = submitButton
            val scrollView = this.scrollView
            if (button != null && scrollView != null) {
                // Scrolls to a vertical offset equal to the button's bottom edge, bringing the
                // button into view when the keyboard opens.
                scrollView.scrollTo(0, button.bottom)
            } else {
                // If the button or the scroll view is absent, nothing scrolls.
                null
            }
        }
        scrollingKeyboardObserver = OpenKeyboardObserver(scrollView, scrollToVirtualKeyboardAction).also {
            KeyboardController.addObserver(it)
        }
    }

    /**
     * Created with the fragment, before any view exists, so the same instance can be added and
     * removed across view recreations.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val editableText = presenter as EnterPasswordPresenter
            val password = s.toString()
            // Example: with the feature off, "   " is blank and disables the button, while "a1"
            // enables it. With the feature on, false is always passed here.
            editableText.view?.setButtonState(!SakFeatures.Type.FEATURE_STRONG_PASSWORD.hasFeatureEnabled() && !password.isBlank())
            // The submit handler reads this value as the first-field password.
            editableText.initialPassword = password
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    private val repeatPasswordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val repeatPasswordWatcher = presenter as EnterPasswordPresenter
            val password = s.toString()
            // The repeat field's text is stored as the presenter's password, which submit compares
            // with initialPassword.
            repeatPasswordWatcher.password = password
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    /**
     * Funnel-tracking watchers, one per field, tagged PASSWORD and PASSWORD_VERIFY.
     */
    private val passwordTrackingWatcher = TrackingTextWatcher(TrackingElement.Registration.PASSWORD)
    private val repeatPasswordTrackingWatcher =
        TrackingTextWatcher(TrackingElement.Registration.PASSWORD_VERIFY)

    /**
     * Exposes text-change events of the first field only; the repeat field has no such stream
     * here.
     */
    override fun passwordChangeEvents(): TextViewTextChangeEventObservable = passwordView.textChangeEvents()

    override fun setButtonState(isEnabled: Boolean) {
        submitButton?.isEnabled = isEnabled
    }

    override fun setUiLocked(isLocked: Boolean) {
        // not implemented
    }

    /**
     * Does nothing when the fragment has no context. The cast throws ClassCastException if the
     * registry's UI bridge is of another type.
     */
    override fun showNetworkError(errorText: String) {
        context?.styledSak()?.let { context ->
            VkSnackbar.Builder(
                context,
                (SuperappBridgeRegistry.superappUi as DefaultSuperappUiDesignBridge).defaultFlag
            ).apply {
                text = errorText
                setIcon(R.drawable.vk_icon_error_circle_24)
                setIconTint(R.attr.vk_destructive.resolveInt(context))
                isCloseable = true
            }.show()
        }
    }

    /**
     * Both fields get the error background, even when only the length is at fault.
     */
    override fun showPasswordIsTooShortError(minLength: Int) {
        val errorText = getString(R.string.vk_auth_sign_up_enter_password_error_to_short, minLength)
        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        repeatPasswordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        errorView.visibility = View.VISIBLE
        errorView.text = errorText
    }

    override fun showPasswordsEqualityError() {
        val errorText = getString(R.string.vk_auth_sign_up_enter_password_error_equality)
        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        repeatPasswordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        errorView.visibility = View.VISIBLE
        errorView.text = errorText
    }

    /**
     * setText fires the text watchers, so the presenter's initialPassword and password are
     * rewritten from these values.
     */
    override fun updatePasswords(password: String, repeatedPassword: String) {
        passwordView.setText(password)
        repeatPasswordView.setText(repeatedPassword)
    }

    /**
     * The hint is formatted with the presenter's minPasswordLength. It is gray and the progress is
     * 0, so the bar shows no state yet.
     */
    override fun showPasswordComplexityEmpty() {
        val title = resources.getString(
            R.string.vk_auth_sign_up_enter_password_contents,
            (presenter as EnterPasswordPresenter).minPasswordLength
        )

        val grayColor = R.attr.vk_text_secondary.resolveInt(requireContext())
        enterPasswordProgressBarView.setText(title)
        enterPasswordProgressBarView.setTextColor(grayColor)
        enterPasswordProgressBarView.setProgress(0)
    }

    /**
     * Red at progress 20. It shares the not_ok template with the invalid and normal states,
     * differing only in the bold word.
     */
    override fun showPasswordComplexityError(errorDescription: String) {
        val boldText = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_error_bold)
        val title = resources.getString(
            R.string.vk_auth_sign_up_enter_password_complexity_not_ok,
            boldText,
            errorDescription
        )
        val errorRed = R.attr.vk_dynamic_red
        val red = errorRed.resolveInt(requireContext())
        val boldSpan = title.makeBoldSpan(boldText)
        enterPasswordProgressBarView.setState(boldSpan, 20, red)
    }

    /**
     * Same red and progress 20 as the error state; only the bold lead-in string differs.
     */
    override fun showPasswordComplexityInvalid(errorDescription: String) {
        val boldText = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_invalid_bold)
        val title = resources.getString(
            R.string.vk_auth_sign_up_enter_password_complexity_not_ok,
            boldText,
            errorDescription
        )
        val errorRed = R.attr.vk_dynamic_red
        val red = errorRed.resolveInt(requireContext())
        val boldSpan = title.makeBoldSpan(boldText)
        enterPasswordProgressBarView.setState(boldSpan, 20, red)
    }

    /**
     * Middle state: orange at 65, still built on the not_ok template with the given description.
     */
    override fun showPasswordComplexityNormal(normalDescription: String) {
        val boldText = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_normal_bold)
        val title = resources.getString(
            R.string.vk_auth_sign_up_enter_password_complexity_not_ok,
            boldText,
            normalDescription
        )
        val errorOrange = R.attr.vk_dynamic_orange
        val orange = errorOrange.resolveInt(requireContext())
        val boldSpan = title.makeBoldSpan(boldText)
        enterPasswordProgressBarView.setState(boldSpan, 65, orange)
    }

    /**
     * Full state: green at 100, using the ok template, which takes only the bold word.
     */
    override fun showPasswordComplexityOk() {
        val boldText = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_ok_bold)
        val title = resources.getString(
            R.string.vk_auth_sign_up_enter_password_complexity_ok,
            boldText
        )
        val errorGreen = R.attr.vk_dynamic_green
        val green = errorGreen.resolveInt(requireContext())
        val boldSpan = title.makeBoldSpan(boldText)
        enterPasswordProgressBarView.setState(boldSpan, 100, green)
    }

    /**
     * Bolds the first occurrence only. Example: "Weak: add digits" with "Weak" gives start 0 and
     * end 4. If boldText is absent, start is -1 and setSpan throws IndexOutOfBoundsException.
     */
    private fun String.makeBoldSpan(boldText: String): SpannableString {
        val start = indexOf(boldText)
        val end = start + boldText.length
        val spannableString = SpannableString(this)
        val boldSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * The lambdas are read lazily, so each call reports the fields' fill state at tracking time.
     */
    override fun actualFields(): List<Pair<TrackingElement.Registration, () -> String>> = listOf(
        TrackingElement.Registration.PASSWORD to { passwordView.isElementFilled() },
        TrackingElement.Registration.PASSWORD_VERIFY to { repeatPasswordView.isElementFilled() }
    )

    /**
     * Added to the first field's layout; it passes the flag it receives straight to the repeat
     * layout.
     */
    private inner class RepeatPasswordVisibilityListener : (Boolean) -> Unit {
        override fun invoke(isVisible: Boolean) {
            repeatPasswordSmartTextInputLayout.setPasswordTransformationEnabled(isVisible)
        }
    }

    /**
     * Added to the repeat layout; it passes the flag to the first field's layout, closing the
     * two-way link.
     */
    private inner class PasswordVisibilityListener : (Boolean) -> Unit {
        override fun invoke(isVisible: Boolean) {
            passwordSmartTextInputLayout.setPasswordTransformationEnabled(isVisible)
        }
    }

}
