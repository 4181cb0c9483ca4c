/*
 * Navigation destination that renders the chat screen and turns its user actions into navigation
 * or platform intents. Complaint, user, review and image taps push routes on navController.
 * Phone-number taps open the dialer. Contract and act links open in a Custom Tab. The view models
 * and callbacks all arrive through the constructor.
 */
package ru.garrobex.dbz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.core.ComplaintType
import ru.brisarex.dbz.ui.screen.order.ChatScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Holds both an activity and a context: the context launches the dialer and the Custom Tabs, while
 * the activity is passed straight through to the screen.
 */
class ChatDestination(
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel,
    private val dialListener: (phoneNumber: String) -> Unit,
    private val activity: Activity,
    private val navController: NavHostController,
    private val context: Context
) {
    /**
     * The complain route is "Complain/" followed by the string form of ComplaintType.USER_CHAT.
     * The two unnamed lambdas open LeaveReview and Review. Image values are URL-encoded as UTF-8
     * so a slash inside them does not split the route, so "a/b.jpg" becomes "Image/a%2Fb.jpg".
     * ACTION_DIAL only fills in the dialer with the number and places no call.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // pickMediaListener keeps its default value
        ChatScreen(
            onBack = backClickListener,
            viewModel = orderViewModel,
            profileViewModel = profileViewModel,
            onComplain = { navController.navigate("Complain/" + ComplaintType.USER_CHAT) },
            onCall = dialListener,
            onUser = { navController.navigate("User") },
            { navController.navigate("LeaveReview") },
            { navController.navigate("Review") },
            onPhoneNumberClick = {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$it")
                context.startActivity(intent)
            },
            onImageClick = { navController.navigate("Image/${URLEncoder.encode(it, StandardCharsets.UTF_8.toString())}") },
            onContractClick = {
                CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(it))
            },
            onActClick = {
                CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(it))
            },
            activity = activity
        )
    }
}
