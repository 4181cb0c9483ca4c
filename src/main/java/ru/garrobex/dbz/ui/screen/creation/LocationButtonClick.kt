/*
 * Click handler for the location button. It asks for the permission when it is not granted and
 * then marks the button as clicked.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.runtime.MutableState

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

internal class LocationButtonClick(
    private val permissionState: PermissionState,
    private val isLocationClicked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!permissionState.status.isGranted) {
            permissionState.launchPermissionRequest()
        }
        // The flag is set whatever the permission outcome, since launchPermissionRequest does not
        // wait for the user's answer.
        isLocationClicked.value = true
    }
}
