/*
 * Renders a Material alert dialog whose visibility state belongs to the caller, which passes both
 * the flag and its setter. Tapping outside, pressing back or pressing either button calls
 * setShowDialog(false), so the caller's state follows every close.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.dombezzabot.client.R

// Shows a dialog while showDialog is true; the dismiss button is only drawn when cancelText is set.
@Composable
fun SimpleAlertDialog(
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
    dialogTitle: String,
    dialogMessage: String,
    confirmText: String? = stringResource(R.string.ok),
    cancelText: String? = stringResource(R.string.cancel),
    negativeClickListener: (() -> Unit)? = {},
    positiveClickListener: () -> Unit
) {
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { setShowDialog(false) },
            confirmButton = {
                TextButton(
                    onClick = {
                        positiveClickListener()
                        setShowDialog(false)
                    }
                ) {
                    // A null confirmText still draws the confirm button, with an empty label.
                    Text(confirmText ?: "")
                }
            },
            dismissButton = if (cancelText != null) {
                {
                    // The click runs the optional negative listener first, then closes; a null
                    // listener only closes.
                    TextButton(
                        onClick = {
                            negativeClickListener?.invoke()
                            setShowDialog(false)
                        }
                    ) {
                        Text(cancelText)
                    }
                }
            } else {
                // Passing null leaves the dismiss slot out, so only the confirm button remains.
                null
            },
            title = {
                if (dialogTitle.isNotEmpty()) {
                    // An empty title draws nothing in the title slot.
                    Text(dialogTitle)
                }
            },
            text = { Text(dialogMessage) },
            backgroundColor = MaterialTheme.colors.background,
        )
    }
}
