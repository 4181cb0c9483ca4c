/*
 * Hosts the main navigation graph: ExternalMainNavHost wires view models, listeners and a second
 * nav controller into a NavHost whose builder is ExternalMainNavGraph, starting at the given
 * screen's name. It also watches the profile flow and redirects to city selection when a loaded
 * profile has no city. OpenOrderDetails renders the order details screen and passes it one
 * navigation callback object per action, each built around the shared nav controller.
 */
package ru.garrobex.dbz

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import ru.garrobex.dbz.ui.screen.order.OrderDetailsScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.Screen
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel
import ru.brisarex.dbz.viewmodels.ComplaintViewModel
import ru.brisarex.dbz.viewmodels.NotificationViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun ExternalMainNavHost(
    navController: NavHostController, startScreen: Screen, complaintViewModel: ComplaintViewModel, orderViewModel: OrderViewModel,
    profileViewModel: ProfileViewModel, areYouWorkerViewModel: AreYouWorkerViewModel,
    dialListener: (String) -> Unit, openUrlListener: (String) -> Unit,
    isAuthFlow: MutableState<Boolean>, activity: Activity, notificationViewModel: NotificationViewModel
) {
    // This controller is separate from navController and is remembered across recompositions; it
    // is shared with GoBackToOrders and the graph.
    val progressDialogController = rememberNavController()
    // A new listener is created on each recomposition from the order view model, controller and
    // start screen, and the graph's destinations share it.
    val backClickListener = BackClickListener(orderViewModel, navController, startScreen)
    val context = LocalContext.current

    // With a null initial value, the first composition sees null, so the effect below does nothing
    // until the profile flow emits.
    val lastProfileData = profileViewModel.getProfile(force = false).collectAsState(initial = null)

    // A loaded profile without a city goes to city selection first
    LaunchedEffect(lastProfileData.value) {
        // Keyed on the profile value, this re-runs whenever the profile emits; null skips the
        // redirect.
        if (lastProfileData.value != null) {
            // Checking the current route keeps City from being pushed a second time when the
            // profile re-emits while City is already showing.
            if (lastProfileData.value?.city == null && navController.currentBackStackEntry?.destination?.route != "City") {
                navController.navigate("City")
            }
        }
    }

    val goBackToOrders =
        GoBackToOrders(navController, orderViewModel, progressDialogController)
    // startScreen.name must match a route declared by ExternalMainNavGraph, or the start
    // destination cannot be resolved.
    NavHost(
        modifier = Modifier.background(color = MaterialTheme.colors.background), navController = navController,
        builder = ExternalMainNavGraph(
            areYouWorkerViewModel, backClickListener, startScreen, navController, orderViewModel,
            profileViewModel, isAuthFlow, progressDialogController, context, activity,
            goBackToOrders, openUrlListener, dialListener, complaintViewModel, notificationViewModel
        ),
        startDestination = startScreen.name,
    )
}

@Composable
internal fun OpenOrderDetails(
    navController: NavHostController, backClickListener: () -> Unit, orderViewModel: OrderViewModel,
    profileViewModel: ProfileViewModel, openUrlListener: (String) -> Unit
) {
    // The arguments are positional, so their order must follow the parameter order of
    // OrderDetailsScreen.
    OrderDetailsScreen(
        navController, backClickListener, orderViewModel, profileViewModel,
        OpenRespondsFilter(navController),
        OpenOrderDetailsProfileCheck(profileViewModel, navController, orderViewModel),
        NavigateToComplain(navController),
        OpenRejectedResponds(navController),
        OpenUser(navController),
        OpenPro(navController),
        OpenReview(navController),
        OpenLeaveReview(navController),
        OpenReviewList(navController),
        OpenApproximateLocation(navController),
        openUrlListener,
        OpenOrderPhotos(navController)
    )
}
