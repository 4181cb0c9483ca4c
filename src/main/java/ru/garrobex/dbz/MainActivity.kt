package ru.garrobex.dbz

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.models.notifications.NotificationInfo
import ru.brisarex.dbz.ui.AuthNavHost
import ru.brisarex.dbz.ui.Screen
import ru.brisarex.dbz.ui.screen.LoadingScreen
import ru.brisarex.dbz.ui.screen.auth.AuthAdvantage
import ru.brisarex.dbz.ui.theme.DBZTheme
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel
import ru.brisarex.dbz.viewmodels.AuthViewModel
import ru.brisarex.dbz.viewmodels.LoadingViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel
import ru.garrobex.dbz.viewmodels.OrderViewModel

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val authViewModel: AuthViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()
    private val areYouWorkerViewModel: AreYouWorkerViewModel by viewModels()
    private val loadingViewModel: LoadingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tapped push notification starts this activity with its payload.
        if (intent.hasExtra("notificationData")) {
            notificationMessage = NotificationInfo.fromData(intent)
        }
        sendFirebaseToken()

        // The sign-in screens are shown until a token is stored.
        val isAuthFlow = mutableStateOf(Preferences.getToken() == null)
        val advantages = listOf(
            AuthAdvantage(
                image = R.drawable.pic_about_us_header,
                mainTitle = null,
                title = getString(R.string.solve_your_problem),
                subtitle = getString(R.string.become_client_subtitle),
            )
        )
        val dialListener: (String) -> Unit = { phone -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }
        val openUrlListener: (String) -> Unit = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }

        setContent {
            DBZTheme {
                val isLoading by loadingViewModel.isLoading.collectAsState()
                if (isLoading) {
                    LoadingScreen()
                } else if (isAuthFlow.value) {
                    val authNavController = rememberNavController()
                    AuthNavHost(
                        areYouWorkerViewModel = areYouWorkerViewModel,
                        authViewModel = authViewModel,
                        navController = authNavController,
                        startScreen = Screen.Auth,
                        advantages = advantages,
                        workAdvantages = emptyList(),
                        isWorker = false,
                        // A user without a city picks one before the main screen.
                        onCompleted = {
                            if (authViewModel.user.city == null) authNavController.navigate(Screen.City.name)
                            else isAuthFlow.value = false
                        },
                        additionalScreens = {
                            composable(
                                Screen.City.name,
                                content = AdditionalAuthComposable(
                                    onBack = { authNavController.navigateUp() },
                                    viewModel = profileViewModel,
                                    onStart = { isAuthFlow.value = false },
                                )
                            )
                        },
                        onPrivacy = { openUrlListener("https://dombezzabot.example/privacy") },
                        onAgreement = { openUrlListener("https://dombezzabot.example/agreement") },
                    )
                } else {
                    ExternalMainNavHost(
                        navController = rememberNavController(),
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
                }
            }
        }
    }

    /**
     * The push token goes to the backend once signed in. Without Firebase set up (no
     * google-services values) there is no token to send.
     */
    private fun sendFirebaseToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener(authViewModel::sendFirebaseToken)
        } catch (e: IllegalStateException) {
        }
    }
}
