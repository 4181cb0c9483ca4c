/*
 * Declares the loading screen as a composable whose body emits no UI.
 */
package ru.brisarex.dbz.ui.screen

import androidx.compose.runtime.Composable

@Composable
fun LoadingScreen() {
}
