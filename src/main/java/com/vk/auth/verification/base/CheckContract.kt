/*
 * Declares the contract between a code-check screen and its presenter. The view reports code text
 * changes as an observable stream, and it takes orders to set the code, lock or unlock continue,
 * and show states and errors. The presenter reacts to continue, resend, clipboard, password-login,
 * another-phone and restore actions.
 */
package com.vk.auth.verification.base

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.verification.base.states.CodeState
import com.vk.rx.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

interface CheckContract {

    interface CheckView : AuthView {
        fun setCode(code: String)

        fun unlockContinueButton()

        fun lockContinueButton()

        fun codeChangeEvents(): Observable<TextViewTextChangeEvent>

        fun hideErrorCodeState()

        fun showByCodeState(state: CodeState)

        /**
         * Both flags default to false when only the text is passed.
         */
        fun showCustomError(text: String, clearCode: Boolean = false, lockButton: Boolean = false)

        fun showLoginByPassword()

        fun showCodeKeyboard()

        fun changeDeviceName(name: String)

        fun createTitleController(isSignUp: Boolean)
    }

    interface CheckPresenter<V : CheckView> : AuthPresenter<V> {
        fun onContinueClick()

        fun onResendClick(isSignUp: Boolean)

        fun onLoginByPasswordClicked()

        fun onClipboardProcess(): Boolean

        fun onAnotherPhoneClick(phone: String)

        fun onRestoreClicked(sid: String)
    }
}
