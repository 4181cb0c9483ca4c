/*
 * Sends code entry to one of two input widgets, a single error-stated field or a check-style
 * field, depending on the isNewCodeInput flag. setCode, showCodeError and showKeyboard each branch
 * on that flag, so it must hold the right value before they are called. updateVisibility picks
 * which widget is shown from its own arguments, without reading the flag. textChangeEvents merges
 * typing from both widgets into one stream, whichever one is visible.
 */
package com.vk.auth.verification.base.delegates

import android.widget.TextView
import com.vk.auth.AuthRequestUtils
import com.vk.auth.ui.VkAuthErrorStatedEditText
import com.vk.auth.utils.AuthUtils
import com.vk.auth.verification.base.ui.VkCheckEditText
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.rx.TextViewTextChangeEvent
import info.dombezzabot.client.R
import io.reactivex.rxjava3.core.Observable

class CodeViewDelegate(
    val oldCodeEditText: VkAuthErrorStatedEditText,
    val errorView: TextView,
    val newCodeEditText: VkCheckEditText
) {

    /**
     * Selects the widget that setCode, showCodeError and showKeyboard act on; nothing in this
     * class assigns it.
     */
    var isNewCodeInput: Boolean = false

    fun setCode(code: String) {
        if (isNewCodeInput) {
            newCodeEditText.text = code
            newCodeEditText.setSelection(code.length)
        } else {
            oldCodeEditText.text = code
            oldCodeEditText.setSelection(code.length)
        }
    }

    fun showCodeError() {
        if (isNewCodeInput) {
            newCodeEditText.showError(newCodeEditText.context.getString(R.string.vk_auth_wrong_code))
            showKeyboard()
        } else {
            errorView.setVisible()
            oldCodeEditText.errorState = true
            oldCodeEditText.postDelayed({ showKeyboard() }, 150)
        }
    }

    fun showKeyboard() {
        if (isNewCodeInput) {
            newCodeEditText.postDelayed({ AuthUtils.showKeyboard(newCodeEditText.editText) }, 150)
        } else {
            AuthUtils.showKeyboard(oldCodeEditText)
        }
    }

    /**
     * Subscribers get edits from either widget without checking isNewCodeInput themselves.
     */
    fun textChangeEvents(): Observable<TextViewTextChangeEvent> {
        return Observable.merge(
            AuthRequestUtils.textChangeEvents(oldCodeEditText),
            AuthRequestUtils.textChangeEvents(newCodeEditText.editText),
        )
    }

    fun updateVisibility(
        isNewCode: Boolean,
        isVisible: Boolean
    ) {
        val oldCodeEditText = oldCodeEditText
        val newCodeEditText = newCodeEditText
        // With isVisible false, both widgets are hidden whatever isNewCode is; the error view is
        // hidden in every branch.
        if (isNewCode && isVisible) {
            oldCodeEditText.setGone()
            newCodeEditText.setVisible()
        } else if (!isNewCode && isVisible) {
            oldCodeEditText.setVisible()
            newCodeEditText.setGone()
        } else {
            oldCodeEditText.setGone()
            newCodeEditText.setGone()
        }
        errorView.setGone()
    }

}
