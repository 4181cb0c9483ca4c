/*
 * Shows the existing-account login screen that asks for a password, binding the password field,
 * error label, forgot-password link and keyboard handling onto the layout supplied by
 * BaseExistingProfileFragment. Each edit in the password field goes to ExistingProfilePresenter
 * through a text watcher. The presenter calls back into fillLoginAndPassword, the error methods
 * and setUiLocked to update the screen. initAdditionalViews registers two keyboard observers and
 * the watcher, and detachAdditionalViews and onDestroyView unregister them.
 */
package com.vk.auth.existingprofile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.vk.auth.restore.RestoreReason
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.utils.BottomPaddingKeyboardObserver
import com.vk.auth.utils.KeyboardController
import com.vk.auth.utils.OpenKeyboardObserver
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak
import info.dombezzabot.client.R

internal class ExistingProfileNeedPasswordFragment : BaseExistingProfileFragment() {

    private lateinit var rootContainer: View
    override val contentLayoutId: Int = R.layout.vk_auth_existing_profile_login_need_password_fragment

    private lateinit var passwordView: EditText
    private lateinit var errorView: TextView
    private lateinit var scrollingKeyboardObserver: OpenKeyboardObserver

    /**
     * Nullable, so onDestroyView can unregister it with a safe call even when initAdditionalViews
     * never set it.
     */
    private var bottomPaddingObserver: BottomPaddingKeyboardObserver? = null

    override val eventScreen
        get() = SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT

    /**
     * Sends the full field text to the presenter after every edit. The cast assumes the presenter
     * is an ExistingProfilePresenter and throws otherwise.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            (presenter as ExistingProfilePresenter).setPassword(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    override fun initAdditionalViews(view: View) {
        rootContainer = view.findViewById(R.id.existing_profile_need_password_container)
        scrollableContentContainer =
            view.findViewById(R.id.base_auth_scrollable_content_container)

        val passwordContainer: VkAuthPasswordView = view.findViewById(R.id.password_container)
        // Opens the restore flow with a ForgetPassword reason built from the presenter's login and
        // the phone in its sign-up data.
        view.findViewById<View>(R.id.existing_fragment_forget_password).setOnClickListenerWithLock {
            val existingProfilePresenter = presenter as ExistingProfilePresenter
            existingProfilePresenter.authRouter.openRestore(
                RestoreReason.ForgetPassword(
                    existingProfilePresenter.login,
                    existingProfilePresenter.signUpData.phone,
                    3
                )
            )
        }
        passwordView = view.findViewById<EditText>(R.id.vk_password).apply {
            addTextChangedListener(passwordTextWatcher)
        }
        errorView = view.findViewById(R.id.auth_existing_profile_error)
        // When the keyboard opens, scrolls the content so that the login button's bottom edge
        // stays in view.
        scrollingKeyboardObserver = OpenKeyboardObserver(scrollableContentContainer) {
            scrollableContentContainer?.scrollTo(0, loginButton.bottom)
        }.also { KeyboardController.addObserver(it) }
        bottomPaddingObserver = BottomPaddingKeyboardObserver(rootContainer).also { KeyboardController.addObserver(it) }
        // Posted so the scroll runs after layout, when loginButton.bottom holds its measured
        // position rather than zero.
        view.post { scrollableContentContainer?.scrollTo(0, loginButton.bottom) }
    }

    override fun detachAdditionalViews() {
        KeyboardController.removeObserver(scrollingKeyboardObserver)
        bottomPaddingObserver?.let { KeyboardController.removeObserver(it) }
        passwordView.removeTextChangedListener(passwordTextWatcher)
    }

    /**
     * Ignores login. A non-null password is written to the field with the cursor placed at its
     * end, and null clears the field. setText also fires passwordTextWatcher, so the presenter
     * gets the same value back through setPassword.
     */
    override fun fillLoginAndPassword(login: String, password: String?) {
        password?.let {
            passwordView.setText(it)
            passwordView.setSelection(it.length)
        } ?: run { passwordView.setText("") }
    }

    override fun showIncorrectLoginError(error: String) {
        // Gives the field the error background and shows the message. hideIncorrectLoginError
        // restores the normal background and removes the label from the layout.
        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        errorView.setVisible()
        errorView.text = error
    }

    override fun hideIncorrectLoginError() {
        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_stated)
        errorView.setGone()
    }

    /**
     * Only the password field is toggled here.
     */
    override fun setUiLocked(locked: Boolean) {
        passwordView.isEnabled = !locked
    }

    override fun onDestroyView() {
        // Unregisters the padding observer before the base class tears down the view.
        bottomPaddingObserver?.let { KeyboardController.removeObserver(it) }
        super.onDestroyView()
    }

    override fun fillFromProfileInfo() {
        val requireContext = requireContext()
        avatarController.load(
            data.authProfileInfo.avatar,
            VkAuthViewUtils.createAvatarImageParams(requireContext, 6)
        )

        nameView.text = data.authProfileInfo.name
        // The button text is the log-in format string filled with the profile name.
        loginButton.text = getString(R.string.vk_auth_log_in_as, data.authProfileInfo.name)
    }
}
