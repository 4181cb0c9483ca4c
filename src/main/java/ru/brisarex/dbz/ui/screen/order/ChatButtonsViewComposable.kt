/*
 * Renders ChatButtonsView with the stored progress flag and the reject and accept callbacks, as a
 * callable composable object.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.runtime.Composable

private class ChatButtonsViewComposable(
    private val showProgress: Boolean,
    private val onReject: () -> Unit,
    private val onAccept: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ChatButtonsView(showProgress, onReject, onAccept)
    }
}
