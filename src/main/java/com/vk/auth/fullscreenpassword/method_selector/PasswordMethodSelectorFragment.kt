/*
 * Shows a full-screen password step of authentication and sends each user action handled here to a
 * PasswordMethodSelectorContract.Presenter built from the FullscreenPasswordData in the fragment
 * arguments. onViewCreated looks up the views, wires the click listeners and a text watcher,
 * registers a keyboard observer, shows the keyboard and only then attaches itself to the
 * presenter. After that the presenter drives the screen through the View methods: it toggles the
 * error state, locks buttons, reveals the phone option, formats the subtitle and opens a method
 * selector. onDestroyView removes the watcher and the keyboard registration before the views go
 * away.
 */
package com.vk.auth.fullscreenpassword.method_selector

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.measurement.internal.zzdb
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.LandingFragment
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.BottomPaddingKeyboardObserver
import com.vk.auth.utils.KeyboardController
import com.vk.auth.verification.method_selection.api.MethodSelectorAdditionalData
import com.vk.auth.verification.method_selection.api.MethodSelectorCallbackImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase
import com.vk.stat.sak.scheme.SchemeStatSak
import info.dombezzabot.client.R

internal open class PasswordMethodSelectorFragment :
    LandingFragment(),
    PasswordMethodSelectorContract.View {

    /**
     * showMethodSelectorView calls showSelector on this instance, which lives as long as the
     * fragment.
     */
    private val methodSelector = zzdb()

    /**
     * The lateinit views are assigned in onViewCreated, so any View method called before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rootContainer: View
    private lateinit var subtitle: TextView
    private lateinit var passwordContainer: VkAuthPasswordView
    private lateinit var passwordView: EditText
    private lateinit var errorView: TextView
    private lateinit var verifyByPhone: View

    /**
     * Stays null until the view is created and is kept so onDestroyView can unregister the same
     * observer from KeyboardController.
     */
    private var keyboardObserver: BottomPaddingKeyboardObserver? = null

    /**
     * Sends the selector's restore and verification-type events to the presenter; the cast runs
     * when an event fires, not when the fragment is built.
     */
    private val methodSelectorCallback = MethodSelectorCallbackImpl(
        onRestoreClicked = { (presenter as PasswordMethodSelectorContract.Presenter).onRestoreMethodSelectorClicked() },
        onVerificationTypeClick = { (presenter as PasswordMethodSelectorContract.Presenter).onVerificationTypeClick(it) }
    )

    /**
     * Uses the activity's back handling and does nothing when the fragment is detached and
     * activity is null.
     */
    override fun closeScreen() {
        activity?.onBackPressed()
    }

    /**
     * getParcelable returns null when the argument key is absent, so the presenter gets a nullable
     * FullscreenPasswordData.
     */
    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> =
        PasswordMethodSelectorPresenter(
            requireArguments().getParcelable<FullscreenPasswordData>("PASSWORD_METHOD_SELECTOR_DATA")
        )

    override fun getEventScreen() = SchemeStatSak.EventScreen.AUTH_PASSWORD

    /**
     * Puts back the normal field background and hides the error text, the reverse of
     * showIncorrectLoginError.
     */
    override fun hideIncorrectLoginError() {
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_stated)
        errorView.setGone()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = makeScrollable(R.layout.vk_auth_fullscreen_password, inflater, null)

    /**
     * Unregistering before super stops the watcher and keyboard observer from holding views that
     * are about to be released; removal needs the same watcher instance that was added.
     */
    override fun onDestroyView() {
        keyboardObserver?.let(KeyboardController::removeObserver)
        passwordView.removeTextChangedListener(passwordTextWatcher)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootContainer = view.findViewById(R.id.fullscreen_password_root_contrainer)
        subtitle = view.findViewById(R.id.sub_title)
        passwordContainer = view.findViewById(R.id.password_container)

        view.findViewById<TextView>(R.id.fullscreen_password_forget_password).setOnClickListener {
            (presenter as PasswordMethodSelectorContract.Presenter).onForgetPasswordClick()
        }

        passwordView = view.findViewById(R.id.vk_password)
        passwordView.addTextChangedListener(passwordTextWatcher)

        errorView = view.findViewById(R.id.error_message)

        verifyByPhone = view.findViewById<View>(R.id.verify_by_phone).apply {
            setOnClickListener {
                (presenter as PasswordMethodSelectorContract.Presenter).onVerifyByPhoneClicked()
            }
        }

        continueButton?.setOnClickListener {
            (presenter as PasswordMethodSelectorContract.Presenter).onContinueClick()
        }

        // The observer adjusts the bottom padding of rootContainer as the keyboard opens and
        // closes, and is stored so it can be removed later.
        keyboardObserver = BottomPaddingKeyboardObserver(rootContainer).also(KeyboardController::addObserver)
        AuthUtils.keyboardLazy
        AuthUtils.showKeyboard(passwordView)

        (presenter as PasswordMethodSelectorContract.Presenter).attachView(this)
    }

    /**
     * Only continueButton reacts; the ?. skips it when the layout has no such button.
     */
    override fun setLoginButtonLocked(isLocked: Boolean) {
        continueButton?.isEnabled = !isLocked
    }

    override fun setPassword(password: String?) {
        passwordView.setText(password)
    }

    /**
     * Unlocking also asks the presenter, so with isLocked false and isContinueButtonEnabled false
     * the button stays disabled, while verifyByPhone follows the lock alone.
     */
    override fun setUiLocked(isLocked: Boolean) {
        continueButton?.isEnabled =
            !isLocked && (presenter as PasswordMethodSelectorContract.Presenter).isContinueButtonEnabled()
        verifyByPhone.isEnabled = !isLocked
    }

    override fun showIncorrectLoginError() {
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
        errorView.setVisible()
    }

    override fun showMethodSelectorView() {
        // If the data or its fields are missing, the login and password become empty strings, and
        // PASSWORD is always passed as the primary verification method.
        val data = requireArguments().getParcelable<FullscreenPasswordData>("PASSWORD_METHOD_SELECTOR_DATA")
        val fragmentManager = requireActivity().supportFragmentManager

        val additionalData = MethodSelectorAdditionalData(
            accountPassword = data?.password ?: "",
            accountLogin = data?.login ?: "",
            primaryVerificationMethodType = VerificationMethodTypes.PASSWORD
        )

        methodSelector.showSelector(fragmentManager, methodSelectorCallback, additionalData)
    }

    override fun showVerifyByPhone() {
        verifyByPhone.setVisible()
    }

    /**
     * Chooses a phone or email suffix, fills the subtitle template with it and the login, then
     * colours only the login with vk_text_primary.
     */
    override fun updateSubtitleLogin(publicLogin: String, isLoginPhone: Boolean) {
        val typeTemplate = if (isLoginPhone) {
            getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_phone)
        } else {
            getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_email)
        }

        val subtitleFormatted = getString(R.string.vk_auth_fullscreen_password_subtitle, typeTemplate, publicLogin)
        // The range comes from searching the formatted text, so the first occurrence of the login
        // is coloured; for a 12-character login at index 20 the span covers 20 to 32, exclusive at
        // both ends, so text typed at its edges stays uncoloured.
        val loginStart = subtitleFormatted.indexOf(publicLogin)
        val loginEnd = loginStart + publicLogin.length

        val subtitleText = SpannableStringBuilder(subtitleFormatted)
        val phoneColor = VkThemeHelperBase.resolveColor(R.attr.vk_text_primary, requireContext())
        subtitleText.setSpan(ForegroundColorSpan(phoneColor), loginStart, loginEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        subtitle.text = subtitleText
    }

    /**
     * Set when the fragment is constructed, so it already exists when onViewCreated adds it; each
     * edit sends the full current text to the presenter, and the other two callbacks are empty.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            (presenter as PasswordMethodSelectorContract.Presenter).setPassword(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
}
