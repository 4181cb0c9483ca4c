/*
 * Tracks whether the soft keyboard is shown, as the body of a DisposableEffect. On each global
 * layout it measures how much of the root view lies below the visible window frame and writes
 * Opened or Closed into the shared state. Disposing the effect removes the listener so it stops
 * writing.
 */
package ru.brisarex.dbz.utils.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class KeyboardStateEffect(
    private val view: View,
    private val keyboardState: MutableState<Keyboard>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - rect.bottom
            // Over 15% of root height counts as open: with a 2000 px root and a visible bottom of
            // 1600, 400 px exceeds 300, so Opened.
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
                Keyboard.Opened
            } else {
                Keyboard.Closed
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return object : DisposableEffectResult {
            override fun dispose() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }
}
