/*
 * Declares a composable with an empty body, so calling it draws nothing.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.runtime.Composable

@Composable
fun AboutOrderScreenLambda1() {
}
