/*
 * Exposes soft-keyboard visibility as Compose state starting from Closed. The effect is keyed on
 * the current view and receives the state that it writes into.
 */
package ru.brisarex.dbz.utils.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

enum class Keyboard {
    Opened,
    Closed
}

@Composable
fun keyboardAsState(): State<Keyboard> {
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current
    DisposableEffect(view, effect = KeyboardStateEffect(view, keyboardState))
    return keyboardState
}
