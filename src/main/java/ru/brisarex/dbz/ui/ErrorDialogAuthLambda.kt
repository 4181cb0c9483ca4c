/*
 * Dismiss action for an error dialog. When the current error carries status code 401, it asks the
 * profile view model to log out and passes along a callback built from the auth-flow flag and the
 * nav controller. In every case it then clears the shared error flow, which removes the error the
 * dialog shows.
 */
package ru.brisarex.dbz.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.data.ErrorResponse
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class ErrorDialogAuthLambda(
    private val profileViewModel: ProfileViewModel,
    private val context: Context,
    private val errorStateFlow: MutableStateFlow<ErrorResponse?>,
    private val error: State<ErrorResponse?>,
    private val isAuthFlow: MutableState<Boolean>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val statusCode = error.value?.statusCode
        // A null error or a null status code never equals 401, so both skip logout.
        if (statusCode == 401) {
            profileViewModel.logout(
                context,
                ErrorDialogLogoutCallback(isAuthFlow, navController),
            )
        }
        // Runs on every path, whether or not logout was started.
        errorStateFlow.value = null
    }
}
