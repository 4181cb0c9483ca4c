/*
 * Runs the fullscreen password step. It builds a FullscreenPasswordPresenter from the parcelled
 * data in its arguments and wires the password field and the continue, forgot-password and
 * verify-by-phone controls to it. It then carries out the view callbacks the presenter uses for
 * locking, errors and the subtitle. Every edit to the password field is pushed to the presenter as
 * the full text. onViewCreated assigns all lateinit views before attachView, and onDestroyView
 * undoes the keyboard and text-watcher registrations made there.
 */
package com.vk.auth.fullscreenpassword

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
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.LandingFragment
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.BottomPaddingKeyboardObserver
import com.vk.auth.utils.KeyboardController
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase
import com.vk.stat.sak.scheme.SchemeStatSak
import info.dombezzabot.client.R

open class FullscreenPasswordFragment : LandingFragment(), FullscreenPasswordContract.View {
    private var keyboardObserver: BottomPaddingKeyboardObserver? = null
    private lateinit var passwordView: EditText
    private lateinit var subtitle: TextView
    private lateinit var errorView: TextView
    private lateinit var verifyByPhone: View
    private lateinit var rootContainer: View
    private lateinit var passwordContainer: VkAuthPasswordView
    private lateinit var forgetPassword: TextView

    /**
     * Kept in a field so that onDestroyView can remove the same instance it added. On each change
     * it sends the whole current text, not the changed range.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            (presenter as FullscreenPasswordContract.Presenter).setPassword(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    override val eventScreen: SchemeStatSak.EventScreen get() = SchemeStatSak.EventScreen.AUTH_PASSWORD

    override fun closeScreen() {
        activity?.onBackPressed()
    }

    /**
     * Reads the data stored under "FULLSCREEN_PASSWORD_DATA". requireArguments throws if the
     * fragment was created without arguments.
     */
    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> = FullscreenPasswordPresenter(
        requireArguments().getParcelable("FULLSCREEN_PASSWORD_DATA")
    )

    /**
     * Reverses showIncorrectLoginError by restoring the normal field background and hiding the
     * error text.
     */
    override fun hideIncorrectLoginError() {
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_stated)
        errorView.setGone()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = makeScrollable(R.layout.vk_auth_fullscreen_password, inflater, null)

    /**
     * Unregisters the observer and watcher from onViewCreated before the base class destroys the
     * view.
     */
    override fun onDestroyView() {
        keyboardObserver?.let { KeyboardController.removeObserver(it) }
        passwordView.removeTextChangedListener(passwordTextWatcher)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootContainer = view.findViewById(R.id.fullscreen_password_root_contrainer)
        subtitle = view.findViewById(R.id.sub_title)
        passwordContainer = view.findViewById(R.id.password_container)
        forgetPassword = view.findViewById(R.id.fullscreen_password_forget_password)
        forgetPassword.setOnClickListener {
            (presenter as FullscreenPasswordContract.Presenter).onForgetPasswordClick()
        }
        passwordView = view.findViewById(R.id.vk_password)
        passwordView.addTextChangedListener(passwordTextWatcher)
        errorView = view.findViewById(R.id.error_message)
        verifyByPhone = view.findViewById(R.id.verify_by_phone)
        verifyByPhone.setOnClickListener {
            (presenter as FullscreenPasswordContract.Presenter).onVerifyByPhoneClicked()
        }
        // continueButton comes from the base class and may be null, in which case no click handler
        // is set. The cast targets the concrete presenter because onContinueClicked is called on
        // that type.
        continueButton?.setOnClickListener {
            (presenter as FullscreenPasswordPresenter).onContinueClicked()
        }

        // The observer is stored so that onDestroyView can remove the same instance from
        // KeyboardController.
        keyboardObserver = BottomPaddingKeyboardObserver(rootContainer).also {
            KeyboardController.addObserver(it)
        }
        // attachView comes last, so any presenter callback it triggers finds every lateinit view
        // already assigned.
        AuthUtils.showKeyboard(passwordView)
        (presenter as FullscreenPasswordContract.Presenter).attachView(this)
    }

    override fun setLoginButtonLocked(isLocked: Boolean) {
        continueButton?.isEnabled = !isLocked
    }

    override fun setPassword(password: String?) {
        passwordView.setText(password)
    }

    override fun setUiLocked(isLocked: Boolean) {
        // Unlocking does not force the button on. For example, when isLocked is false but
        // isContinueButtonEnabled returns false, the button stays disabled. The verify-by-phone
        // control follows only the lock.
        continueButton?.isEnabled = !isLocked && (presenter as FullscreenPasswordContract.Presenter).isContinueButtonEnabled()
        verifyByPhone.isEnabled = !isLocked
    }

    override fun showIncorrectLoginError() {
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
        errorView.setVisible()
    }

    /**
     * Besides showing the verify option, this replaces the forgot-password label with
     * vk_auth_forgot_pass.
     */
    override fun showVerifyByPhone() {
        verifyByPhone.setVisible()
        forgetPassword.setText(R.string.vk_auth_forgot_pass)
    }

    override fun updateSubtitleLogin(publicLogin: String, isPhone: Boolean) {
        // The suffix becomes the first format argument and the login the second.
        val suffix = when (isPhone) {
            true -> getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_phone)
            else -> getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_email)
        }
        val text = getString(R.string.vk_auth_fullscreen_password_subtitle, suffix, publicLogin)
        // Highlight the login inside the subtitle
        val index = text.indexOf(publicLogin)
        // The span end is exclusive. For example, a 5-character login found at index 12 is
        // coloured from 12 to 17.
        val end = index + publicLogin.length
        val spannable = SpannableStringBuilder(text)
        // The colour comes from the vk_text_primary theme attribute of the current context.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
        spannable.setSpan(ForegroundColorSpan(VkThemeHelperBase.resolveColor(R.attr.vk_text_primary, requireContext())), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        subtitle.text = spannable
    }
}
