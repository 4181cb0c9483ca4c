/*
 * Runs the customer app's Compose UI in one activity and picks one screen tree at a time: loading,
 * an update prompt, the sign-in flow, or the main navigation with bottom sheets. That choice is
 * driven by shared state: isAuthFlow is flipped off by the sign-in's last screens and is also
 * handed to the main graph and ErrorDialog, pushOrderId is filled from notification intents and
 * consumed by the main screen, and errorFlow gathers the view models' errors for one dialog. The
 * push payload and errorFlow are set up in onCreate before setContent, so the first composition
 * already sees them.
 */
package ru.garrobex.dbz

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.composable
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import androidx.navigation.compose.rememberNavController
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import info.dombezzabot.client.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.ErrorResponse
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.Version
import ru.brisarex.dbz.firebase_remote_config.FirebaseRemoteConfigManager
import ru.brisarex.dbz.data.models.notifications.NotificationInfo
import ru.brisarex.dbz.ui.AuthNavHost
import ru.brisarex.dbz.ui.ErrorDialog
import ru.brisarex.dbz.ui.Screen
import ru.brisarex.dbz.ui.screen.LoadingScreen
import ru.brisarex.dbz.ui.screen.UpdateAppScreen
import ru.brisarex.dbz.ui.screen.auth.AuthAdvantage
import ru.brisarex.dbz.ui.theme.DBZTheme
import ru.brisarex.dbz.utils.openAppInMarket
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel
import ru.brisarex.dbz.viewmodels.AuthViewModel
import ru.brisarex.dbz.viewmodels.LoadingViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel
import ru.garrobex.dbz.viewmodels.OrderViewModel

/**
 * The view models are scoped to this activity, so they outlive configuration changes, and the
 * sign-in and main graphs share the same instances, for example profileViewModel.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val authViewModel: AuthViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()
    private val areYouWorkerViewModel: AreYouWorkerViewModel by viewModels()
    private val loadingViewModel: LoadingViewModel by viewModels()

    /** The order of a tapped push notification, opened once the main screen shows. */
    private val pushOrderId = mutableStateOf<String?>(null)

    /** The main screens' backend errors, shown by ErrorDialog (a 401 signs out, a 426 asks for the update). */
    private val errorFlow = MutableStateFlow<ErrorResponse?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Covers a cold start from a tapped notification: the order id is stored before the first
        // composition, so the main screen's effect finds it right away.
        readPushPayload(intent)
        sendFirebaseToken()
        // All four view models write to this one flow, so a single ErrorDialog in the main screen
        // reports errors from any of them.
        listOf(orderViewModel, profileViewModel, complaintViewModel, notificationViewModel).forEach { it.errorFlow = errorFlow }
        val appVersion = Version.parse(packageManager.getPackageInfo(packageName, 0).versionName!!)

        // The sign-in screens are shown until a token is stored.
        val isAuthFlow = mutableStateOf(Preferences.getToken() == null)
        // The sign-in screens get a single customer advantage card with no main title; the worker
        // advantages list passed below is empty.
        val advantages = listOf(
            AuthAdvantage(
                image = R.drawable.pic_about_us_header,
                mainTitle = null,
                title = getString(R.string.solve_your_problem),
                subtitle = getString(R.string.become_client_subtitle),
            )
        )
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        val dialListener: (String) -> Unit = { phone -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }
        val openUrlListener: (String) -> Unit = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }

        setContent {
            DBZTheme {
                val isLoading by loadingViewModel.isLoading.collectAsState()
                // The flow starts at null, so until the stored value arrives getUpdateType is
                // judged as if no version was ever skipped.
                val lastSkippedVersion by Preferences.getLastSkippedVersion(this).collectAsState(initial = null)
                // The update check runs only once loading has ended, and loading always takes
                // priority; the branches below are checked in order: loading, update, sign-in,
                // main.
                val updateType = if (isLoading) null else FirebaseRemoteConfigManager.getUpdateType(appVersion, lastSkippedVersion)
                if (isLoading) {
                    LoadingScreen()
                } else if (updateType != null) {
                    UpdateAppScreen(
                        updateType = updateType,
                        onUpdate = { openAppInMarket(this) },
                        onSkipUpdate = {
                            lifecycleScope.launch {
                                // Storing the remote current version as skipped feeds back through
                                // the lastSkippedVersion flow above, and recomposition then
                                // recomputes updateType from it.
                                Preferences.setLastSkippedVersion(this@MainActivity, FirebaseRemoteConfigManager.getAppVersion()!!.currentVersion)
                            }
                        },
                    )
                } else if (isAuthFlow.value) {
                    // Leaving the sign-in flow drops this whole branch along with its nav
                    // controller, and the main branch composes with a fresh one.
                    val authNavController = rememberNavController()
                    AuthNavHost(
                        areYouWorkerViewModel = areYouWorkerViewModel,
                        authViewModel = authViewModel,
                        navController = authNavController,
                        startScreen = Screen.Auth,
                        advantages = advantages,
                        workAdvantages = emptyList(),
                        isWorker = false,
                        // After sign-in: notification and location permissions, then the city if none is set.
                        onCompleted = { authNavController.navigate("NotificationPermission") },
                        additionalScreens = {
                            composable("NotificationPermission") { entry ->
                                NotificationsPermissionRoute({ authNavController.navigateUp() }, authNavController).invoke(this, entry)
                            }
                            composable("LocationPermission") { entry ->
                                LocationPermissionRoute(
                                    onBack = { authNavController.navigateUp() },
                                    viewModel = profileViewModel,
                                    onStart = { isAuthFlow.value = false },
                                    navController = authNavController,
                                ).invoke(this, entry)
                            }
                            composable(Screen.City.name) { entry ->
                                AdditionalAuthComposable(
                                    onBack = { authNavController.navigateUp() },
                                    viewModel = profileViewModel,
                                    onStart = { isAuthFlow.value = false },
                                ).invoke(this, entry)
                            }
                        },
                        onPrivacy = { openUrlListener("https://dombezzabot.example/privacy") },
                        onAgreement = { openUrlListener("https://dombezzabot.example/agreement") },
                    )
                } else {
                    val bottomSheetNavigator = rememberBottomSheetNavigator()
                    // The bottom sheet navigator is passed in so that sheet destinations appear
                    // inside the ModalBottomSheetLayout below instead of as full screens.
                    val navController = rememberNavController(bottomSheetNavigator)
                    // Keyed on the pending id, so a new push delivered through onNewIntent
                    // restarts the effect even while the main screen is already showing.
                    LaunchedEffect(pushOrderId.value) {
                        pushOrderId.value?.let { navController.navigate("OrderDetails?id=$it") }
                        // Clearing the id makes each push open its order only once; the restart
                        // this causes runs with null and does nothing.
                        pushOrderId.value = null
                    }
                    ModalBottomSheetLayout(bottomSheetNavigator) {
                        ExternalMainNavHost(
                            navController = navController,
                            startScreen = Screen.Main,
                            complaintViewModel = complaintViewModel,
                            orderViewModel = orderViewModel,
                            profileViewModel = profileViewModel,
                            areYouWorkerViewModel = areYouWorkerViewModel,
                            dialListener = dialListener,
                            openUrlListener = openUrlListener,
                            isAuthFlow = isAuthFlow,
                            activity = this,
                            notificationViewModel = notificationViewModel,
                        )
                        // The dialog is given isAuthFlow and the nav controller so that handling
                        // an error can send the user back to sign-in or move the navigation.
                        ErrorDialog(errorFlow, isAuthFlow, profileViewModel, navController)
                    }
                }
            }
        }
    }

    /**
     * A notification tapped while this activity is already running arrives here rather than in
     * onCreate, so the payload is read again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readPushPayload(intent)
    }

    /** A tapped push notification starts this activity with its payload. */
    private fun readPushPayload(intent: Intent) {
        // Intents without this extra leave any pending order id as it is.
        if (intent.hasExtra("notificationData")) {
            notificationMessage = NotificationInfo.fromData(intent)
            pushOrderId.value = notificationMessage?.orderId
        }
    }

    /**
     * The push token goes to the backend once signed in. Without Firebase set up (no
     * google-services values) there is no token to send.
     */
    private fun sendFirebaseToken() {
        try {
            // The token arrives asynchronously and is handed to authViewModel; no failure listener
            // is attached, so a failed fetch sends nothing.
            FirebaseMessaging.getInstance().token.addOnSuccessListener(authViewModel::sendFirebaseToken)
        } catch (e: IllegalStateException) {
        }
    }
}
