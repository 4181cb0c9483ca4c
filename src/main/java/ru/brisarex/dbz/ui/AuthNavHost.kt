/*
 * Builds the sign-in navigation graph, with each Screen name used as a route and startScreen as
 * the first destination. The auth screen leads to the worker question or to phone entry. Phone
 * entry branches to a code-by-call or code-by-SMS screen, and those two screens can switch to each
 * other. The same view model instances are passed to every screen that takes them. Callers can
 * append extra routes, and onCompleted is how the flow is left.
 */
package ru.brisarex.dbz.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import ru.brisarex.dbz.ui.screen.auth.AreYouWorkerScreen
import ru.brisarex.dbz.ui.screen.auth.AuthAdvantage
import ru.brisarex.dbz.ui.screen.auth.AuthScreen
import ru.brisarex.dbz.ui.screen.auth.CodeScreen
import ru.brisarex.dbz.ui.screen.auth.PhoneScreen
import ru.brisarex.dbz.utils.Constants
import ru.brisarex.dbz.utils.VarioqubManager
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel
import ru.brisarex.dbz.viewmodels.AuthViewModel

@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun AuthNavHost(
    areYouWorkerViewModel: AreYouWorkerViewModel,
    authViewModel: AuthViewModel,
    navController: NavHostController,
    startScreen: Screen,
    advantages: List<AuthAdvantage>,
    workAdvantages: List<AuthAdvantage>,
    isWorker: Boolean,
    onCompleted: () -> Unit,
    additionalScreens: (NavGraphBuilder.() -> Unit)? = null,
    onPrivacy: () -> Unit,
    onAgreement: () -> Unit
) {
    // The controller is remembered, so the same instance is kept across recompositions.
    val systemUiController = rememberSystemUiController()

    NavHost(navController = navController, startDestination = startScreen.name) {
        // One lambda is shared by several destinations, and navigateUp pops back to the previous
        // destination on the stack.
        val backClickListener: () -> Unit = { navController.navigateUp() }

        // This runs inside the NavHost builder, not inside a destination, so it applies whenever
        // the graph is built. The true argument asks for dark status bar icons over the
        // transparent bar.
        systemUiController.setStatusBarColor(Color.Transparent, true)

        composable(Screen.Auth.name) {
            AuthScreen(
                authViewModel,
                workerClickListener = { navController.navigate(Screen.AreYouWorker.name) },
                phoneClickListener = { navController.navigate(Screen.Phone.name) },
                isWorker = isWorker,
                showVkAuth = VarioqubManager.vkAuthEnabled,
                advantages = advantages,
                onCompleted = onCompleted
            )
        }

        composable(Screen.AreYouWorker.name) {
            // The third argument is the inverse of isWorker, so it is true for non-workers.
            AreYouWorkerScreen(areYouWorkerViewModel, backClickListener, !isWorker)
        }

        composable(Screen.Phone.name) {
            PhoneScreen(
                authViewModel = authViewModel,
                backClickListener = backClickListener,
                onRequestCall = {
                    navController.navigate(Screen.CodeFromCall.name)
                },
                onRequestSms = {
                    navController.navigate(Screen.CodeFromSms.name)
                },
                onPrivacy,
                onAgreement
            )
        }

        // The call-code screen ignores requests for another call. An SMS request pushes
        // CodeFromSms on top, so switching back and forth keeps deepening the back stack.
        composable(Screen.CodeFromCall.name) {
            // The context is read inside the destination so the support link opens an activity
            // from the current composition's context.
            val context = LocalContext.current
            CodeScreen(
                authViewModel,
                backClickListener = backClickListener,
                isFromCall = true,
                onRequestCall = {},
                onRequestSms = {
                    navController.navigate(Screen.CodeFromSms.name)
                },
                onRequestSupport = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.supportLink)))
                },
                onComplete = onCompleted
            )
        }

        composable(Screen.CodeFromSms.name) {
            val context = LocalContext.current
            CodeScreen(
                authViewModel,
                backClickListener = remember(backClickListener) { { backClickListener() } },
                isFromCall = false,
                onRequestCall = {
                    navController.navigate(Screen.CodeFromCall.name)
                },
                onRequestSms = {},
                onRequestSupport = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.supportLink)))
                },
                onComplete = onCompleted
            )
        }

        // This is invoked last on the same builder, so any extra destinations join this graph.
        // When it is null, nothing is added.
        additionalScreens?.invoke(this)
    }
}
