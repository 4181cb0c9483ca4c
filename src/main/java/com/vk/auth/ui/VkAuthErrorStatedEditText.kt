/*
 * Edit text that can show an error look: setting errorState refreshes the drawable state, and
 * onCreateDrawableState then adds the error state attribute so state-aware drawables can react to
 * it.
 */
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R

open class VkAuthErrorStatedEditText : AppCompatEditText {

    companion object {
        @JvmField
        val errorStateSet = intArrayOf(R.attr.state_error)
    }

    var errorState = false
        set(value) {
            // Skips the refresh when the value is unchanged, so repeated sets cause no extra
            // drawable state work.
            if (field != value) {
                field = value
                refreshDrawableState()
            }
        }

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context.styledSak(), attrs, defStyleAttr)

    final override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (errorState) {
            // Asks for one extra slot so that merging the single error state fits into the
            // returned array.
            val states = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(states, errorStateSet)
            states
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }
}
