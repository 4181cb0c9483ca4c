/*
 * Navigation step handed to logout. If the auth flow is already active, it pops the back stack to
 * the "Auth" destination and keeps that destination, because inclusive is false. Otherwise it only
 * switches the auth-flow flag on.
 */
package ru.brisarex.dbz.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

class ErrorDialogLogoutCallback(
    private val isAuthFlow: MutableState<Boolean>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        if (isAuthFlow.value) {
            navController.popBackStack("Auth", false)
        } else {
            isAuthFlow.value = true
        }
    }
}
