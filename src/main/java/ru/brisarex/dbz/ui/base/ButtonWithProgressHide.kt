/*
 * Callback that sets the shared showProgress state to false, so composables reading it recompose.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.runtime.MutableState

private class ButtonWithProgressHide(private val showProgress: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showProgress.value = false
    }
}
