/*
 * Animates layout changes in a parent view when the soft keyboard opens or closes. The caller
 * supplies callbacks that change the layout, and the observer wraps each change in a transition.
 */
package com.vk.auth

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.vk.auth.utils.KeyboardController

internal class AlignmentHelper {
    companion object {
        private val observers = mutableMapOf<Int, KeyboardController.Observer>()
    }

    class KeyboardObserver(
        private val parent: ViewGroup,
        private val onOpened: ((height: Int) -> Unit),
        private val onClosed: (() -> Unit)
    ) : KeyboardController.Observer {

        /**
         * The transition must begin before onOpened runs, because it captures the current layout
         * as the start state and then animates to whatever the callback changes. The fade and
         * bounds change share one 300 ms decelerating animation.
         */
        override fun onKeyboardOpened(keyboardHeight: Int) {
            val translation = TransitionSet()
            translation.addTransition(Fade())
            translation.addTransition(ChangeBounds())
            translation.interpolator = DecelerateInterpolator()
            translation.duration = 300L
            TransitionManager.beginDelayedTransition(parent, translation)

            onOpened(keyboardHeight)
            parent.requestLayout()
        }

        override fun onKeyboardClosed() {
            // With no transition given, the closing change uses the default transition.
            TransitionManager.beginDelayedTransition(parent)

            onClosed()
            parent.requestLayout()
        }
    }
}
