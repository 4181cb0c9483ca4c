/*
 * Text-change callback that clears the error display of both name fields: it turns off their error
 * states, hides the error message and resets the separator to the themed field border colour. The
 * typed text is ignored.
 */
package com.vk.auth.entername

import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import info.dombezzabot.client.R

class FieldErrorResetter(
    private val fragment: EnterProfileFragment
) : Function1<CharSequence, Unit> {

    override fun invoke(s: CharSequence) {
        fragment.firstNameView.setErrorState(false)
        fragment.lastNameView.setErrorState(false)
        fragment.nameErrorView.setGone()
        fragment.separator.setBackgroundColor(
            resolveInt(R.attr.vk_field_border, fragment.requireContext())
        )
    }
}
