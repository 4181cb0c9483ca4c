/*
 * Renders BecomeMasterView with the stored handlers, with onHide passed in as its onClose action.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.runtime.Composable

class BecomeMasterViewContent(
    private val onClick: () -> Unit,
    private val onHide: () -> Unit
) {

    @Composable
    operator fun invoke() {
        BecomeMasterView(
            onClick = onClick,
            onClose = onHide
        )
    }
}
