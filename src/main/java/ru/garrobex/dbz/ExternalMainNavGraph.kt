/*
 * Builds the app's main navigation graph. An instance holds the shared view models, controllers,
 * context and callbacks, and is applied to a NavGraphBuilder. Its invoke registers every route as
 * a full screen, dialog or bottom sheet, and builds each one's content from those dependencies.
 * Route arguments declared here (booleans, strings, an int step and nullable ids that deep links
 * can fill) travel on the NavBackStackEntry given to that content. The companion function drives
 * the order wizard: it advances OrderViewModel.currentStep and picks the next route from the
 * matching feature group's selection type, ending at the address step.
 */
package ru.garrobex.dbz

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.data.TaskFeatureGroupType
import ru.brisarex.dbz.ui.Screen
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel
import ru.brisarex.dbz.viewmodels.ComplaintViewModel
import ru.brisarex.dbz.viewmodels.NotificationViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Implementing Function1<NavGraphBuilder, Unit> lets an instance be passed wherever a
 * NavGraphBuilder.() -> Unit graph builder lambda is expected. The constructor values are shared
 * by all destinations for as long as the graph exists. navController is handed to most screens,
 * while innerController goes only to Main.
 */
class ExternalMainNavGraph(
    private val areYouWorkerViewModel: AreYouWorkerViewModel,
    private val backClickListener: () -> Unit,
    private val startScreen: Screen,
    private val navController: NavHostController,
    private val orderViewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel,
    private val isAuthFlow: MutableState<Boolean>,
    private val innerController: NavHostController,
    private val context: Context,
    private val activity: Activity,
    private val goBackToOrders: () -> Unit,
    private val openUrlListener: (url: String) -> Unit,
    private val dialListener: (phone: String) -> Unit,
    private val complaintViewModel: ComplaintViewModel,
    private val notificationViewModel: NotificationViewModel
) : Function1<NavGraphBuilder, Unit> {

    companion object {
        // Moves the order flow to the screen of the next feature group, or to the address once none is left.
        @JvmStatic
        fun nextAdditionalStep(navController: NavHostController, orderViewModel: OrderViewModel, task: Task) {
            // The counter is raised before the lookup, so a wizard at step 1 searches for the
            // group whose step is 2. The increment stays even when no branch below navigates.
            orderViewModel.currentStep++
            val group = task.featureGroups?.firstOrNull { it.step == orderViewModel.currentStep }
            if (group == null) {
                // The path value Address fills the nextTarget argument of
                // SubCategories/{nextTarget}. The inclusive flag of popUpTo also removes the entry
                // matched by SubCategories itself before the new one is pushed.
                navController.navigate(
                    "SubCategories/Address",
                    NavOptions.Builder().setPopUpTo("SubCategories", true).build()
                )
            } else {
                // selection is compared with enum constant names, so it holds a string. MULTIPLE
                // and SINGLE share one screen keyed by step, and a value matching none of the
                // branches leads to no navigation.
                when (group.selection) {
                    in listOf(TaskFeatureGroupType.MULTIPLE.name, TaskFeatureGroupType.SINGLE.name) ->
                        navController.navigate("AdditionalInfo/" + group.step)
                    // false fills the edit argument of the OrderPictures/{edit} route.
                    TaskFeatureGroupType.PHOTO.name -> navController.navigate("OrderPictures/false")
                    TaskFeatureGroupType.SURFACE_AREA.name -> navController.navigate("EnterQuantity")
                }
            }
        }
    }

    /**
     * bottomSheet comes from accompanist's experimental material navigation API, and calling it
     * requires this opt-in.
     */
    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun invoke(builder: NavGraphBuilder) {
        // Here, and for Address and OrderDescription, the content object is built once when the
        // graph is built and passed directly as the content lambda. Routes that wrap their content
        // in a lambda construct the factory again each time that lambda runs.
        builder.composable(
            route = "AreYouWorker",
            content = AreYouWorkerComposable(areYouWorkerViewModel, backClickListener)
        )
        // (this, it) forwards the content lambda's receiver scope and the NavBackStackEntry to the
        // factory. Main is the only destination given innerController and startScreen.
        builder.composable(
            route = "Main",
            content = { MainScreenContent(startScreen, navController, orderViewModel, areYouWorkerViewModel, profileViewModel, isAuthFlow, innerController)(this, it) }
        )
        // isBeforeChat is a required path segment, so this screen is reached as EditProfile/true
        // or EditProfile/false.
        builder.composable(
            route = "EditProfile/{isBeforeChat}",
            arguments = listOf(navArgument("isBeforeChat") { type = NavType.BoolType }),
            content = { EditProfileRoute(profileViewModel, backClickListener, orderViewModel, navController)(this, it) }
        )
        // Dialog content has no receiver scope, so the factory gets the back stack entry alone.
        // Like Main, it also gets the shared isAuthFlow state object.
        builder.dialog(
            route = "DeleteProfile",
            content = { ProfileDeleteDialog(profileViewModel, context, navController, isAuthFlow)(it) }
        )
        builder.composable(
            route = "EnterEmail",
            content = { EnterEmailContent(profileViewModel, backClickListener)(this, it) }
        )
        // The factory is made the receiver through with, and its invoke is then called with only
        // the back stack entry.
        builder.composable(
            route = "About",
            content = { with(AboutScreenContent(activity, backClickListener)) { invoke(it) } }
        )
        // nextTarget is any string; nextAdditionalStep passes Address here.
        builder.composable(
            route = "SubCategories/{nextTarget}",
            arguments = listOf(navArgument("nextTarget") { type = NavType.StringType }),
            content = { SubCategoriesContent(backClickListener, orderViewModel, navController)(this, it) }
        )
        builder.composable(
            route = "Address/{isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") { type = NavType.BoolType }),
            content = AddressComposable(backClickListener, orderViewModel, profileViewModel, navController)
        )
        builder.composable(
            route = "OrderDescription/{isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") { type = NavType.BoolType }),
            content = OrderDescriptionComposable(navController, backClickListener, orderViewModel)
        )
        builder.dialog(
            route = "DeleteOrderDialog",
            content = { DeleteOrderDialogContent(orderViewModel, goBackToOrders, navController)(it) }
        )
        builder.composable(
            route = "OrderPhotosTotal/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType }),
            content = { PicturesScreenContent(orderViewModel, navController)(this, it) }
        )
        builder.composable(
            route = "OrderPhotos/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType }),
            content = { ImagesScreenContent(orderViewModel, navController)(this, it) }
        )
        // The url must fit a single path segment, so a value holding slashes will not match this
        // pattern unless it is encoded first.
        builder.composable(
            route = "Image/{url}",
            arguments = listOf(navArgument("url") { type = NavType.StringType }),
            content = { UrlImageContent(navController)(this, it) }
        )
        builder.composable(
            route = "Total/{edit}",
            arguments = listOf(navArgument("edit") { type = NavType.BoolType }),
            content = { OrderTotalDestination(backClickListener, orderViewModel, openUrlListener, navController)(this, it) }
        )
        // As a query argument with a default, isFromTotal may be left out: plain Insurance opens
        // with false, and Insurance?isFromTotal=true opens with true.
        builder.composable(
            route = "Insurance?isFromTotal={isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") {
                type = NavType.BoolType
                defaultValue = false
            }),
            content = { InsuranceDestination(navController)(this, it) }
        )
        // Both query arguments default to false, so Pro, Pro?needSkip=true and
        // Pro?needSkip=true&isFromTotal=true all match this destination.
        builder.composable(
            route = "Pro?needSkip={needSkip}&isFromTotal={isFromTotal}",
            arguments = listOf(
                navArgument("needSkip") {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument("isFromTotal") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            ),
            content = { ProDestination(backClickListener, navController)(this, it) }
        )
        builder.composable(
            route = "NotificationPermission",
            content = { NotificationsPermissionNavEntry(backClickListener, navController)(this, it) }
        )
        // nextAdditionalStep sends MULTIPLE and SINGLE groups here. A step segment that is not an
        // integer does not match this route.
        builder.composable(
            route = "AdditionalInfo/{step}",
            arguments = listOf(navArgument("step") { type = NavType.IntType }),
            content = { AdditionalInfoNavEntry(navController, backClickListener, orderViewModel)(this, it) }
        )
        builder.composable(
            route = "AdditionalInfoContainer",
            content = { AdditionalInfoContainerNavEntry(navController, backClickListener, orderViewModel)(this, it) }
        )
        builder.composable(
            route = "OrdersChart",
            content = { PriceChartNavEntry(backClickListener)(this, it) }
        )
        // nextAdditionalStep opens this route with edit set to false for PHOTO groups.
        builder.composable(
            route = "OrderPictures/{edit}",
            arguments = listOf(navArgument("edit") { type = NavType.BoolType }),
            content = { OrderPicturesNavEntry(orderViewModel, navController)(this, it) }
        )
        // nextAdditionalStep sends SURFACE_AREA groups here, with no arguments.
        builder.composable(
            route = "EnterQuantity",
            content = { EnterQuantityNavEntry(navController, backClickListener, orderViewModel)(this, it) }
        )
        builder.composable(
            route = "SearchTask",
            content = { SearchTaskRoute(navController, backClickListener, orderViewModel)(this, it) }
        )
        builder.composable(
            route = "CustomTaskCategory",
            content = { CustomTaskCategoriesRoute(navController, backClickListener, orderViewModel)(this, it) }
        )
        builder.composable(
            route = "Categories",
            content = { CategoriesRoute(navController, backClickListener, orderViewModel)(this, it) }
        )
        builder.composable(
            route = "OwnTask",
            content = { OwnTaskRoute(navController, backClickListener, orderViewModel)(this, it) }
        )
        // The optional id is filled by the deep link; plain "OrderDetails" leaves it null.
        builder.composable(
            route = "OrderDetails?id={id}",
            arguments = listOf(navArgument("id") {
                type = NavType.StringType
                nullable = true
            }),
            deepLinks = listOf(navDeepLink(DeepLinkOrderSetup)),
            content = { OrderDetailsRoute(orderViewModel, navController, backClickListener, profileViewModel, openUrlListener)(this, it) }
        )
        builder.composable(
            route = "CancelOrderReason",
            content = { CancelOrderReasonDestination(goBackToOrders, orderViewModel)(this, it) }
        )
        // Bottom sheet content runs with a ColumnScope receiver, which (this, it) forwards along
        // with the entry.
        builder.bottomSheet(
            route = "RespondsFilter",
            content = { RespondsFilterDestination(backClickListener, orderViewModel)(this, it) }
        )
        // Chat is the only destination given dialListener, the constructor callback that takes a
        // phone string.
        builder.composable(
            route = "Chat",
            content = { ChatDestination(backClickListener, orderViewModel, profileViewModel, dialListener, activity, navController, context)(this, it) }
        )
        builder.composable(
            route = "RejectedResponds",
            content = { RejectedRespondsDestination(navController, backClickListener, orderViewModel, profileViewModel)(this, it) }
        )
        // complainType is a required string path segment.
        builder.composable(
            route = "Complain/{complainType}",
            arguments = listOf(navArgument("complainType") { type = NavType.StringType }),
            content = { ComplainRoute(backClickListener, complaintViewModel, profileViewModel, orderViewModel, 0)(this, it) }
        )
        // As with OrderDetails, the optional id is filled by the deep link.
        builder.composable(
            route = "User?id={id}",
            arguments = listOf(navArgument("id") {
                type = NavType.StringType
                nullable = true
            }),
            deepLinks = listOf(navDeepLink(WorkerDeepLink)),
            content = { UserRoute(navController, backClickListener, orderViewModel, profileViewModel)(this, it) }
        )
        builder.composable(
            route = "PriceList",
            content = { PriceListRoute(profileViewModel, backClickListener)(this, it) }
        )
        builder.composable(
            route = "UserGallery",
            content = { UserGalleryRoute(profileViewModel, backClickListener, navController)(this, it) }
        )
        builder.composable(
            route = "UserPictures",
            content = { UserPicturesRoute(profileViewModel, backClickListener, navController)(this, it) }
        )
        builder.composable(
            route = "Review",
            content = { ReviewRoute(profileViewModel, orderViewModel, backClickListener, navController)(this, it) }
        )
        builder.composable(
            route = "ReviewList",
            content = { ReviewListContent(profileViewModel, backClickListener, navController)(this, it) }
        )
        // This screen gets only the activity, with no back callback.
        builder.composable(
            route = "ForceUpdate",
            content = { UpdateAppContent(activity)(this, it) }
        )
        builder.composable(
            route = "LeaveReview",
            content = { LeaveReviewContent(profileViewModel, orderViewModel, backClickListener)(this, it) }
        )
        builder.composable(
            route = "City",
            content = { CityContent(backClickListener, profileViewModel)(this, it) }
        )
        builder.composable(
            route = "Notifications",
            content = { NotificationContent(notificationViewModel, backClickListener)(this, it) }
        )
        builder.composable(
            route = "ApproximateLocation",
            content = { ApproximateLocationContent(backClickListener, orderViewModel)(this, it) }
        )
        builder.bottomSheet(
            route = "ReminderDialog",
            content = { with(ReminderBottomSheetContent(navController)) { invoke(it) } }
        )
        builder.bottomSheet(
            route = "ReminderDialog",
            content = { ReminderClientDialogContent(navController)(this, it) }
        )
        builder.bottomSheet(
            route = "ReminderDialog",
            content = { ReminderClientSheetContent(navController)(this, it) }
        )
        // Here isFromTotal is a required path segment, unlike the optional query form used by
        // Insurance and Pro.
        builder.bottomSheet(
            route = "PriceInformationBottomSheet/{isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") { type = NavType.BoolType }),
            content = { with(OrderPriceSheetContent(orderViewModel, navController)) { invoke(it) } }
        )
        // The task value arrives as a single string path segment.
        builder.bottomSheet(
            route = "SetWorkVolume/{task}",
            arguments = listOf(navArgument("task") { type = NavType.StringType }),
            content = { with(SetWorkVolumeSheetContent(orderViewModel, navController)) { invoke(it) } }
        )
        builder.bottomSheet(
            route = "SetFinalOrderPrice/{isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") { type = NavType.BoolType }),
            content = { SetFinalOrderPriceSheet(orderViewModel, navController)(this, it) }
        )
        // goBackToOrders is the same callback handed to DeleteOrderDialog and CancelOrderReason.
        builder.bottomSheet(
            route = "CelebrateBottomSheet",
            content = { CelebrateSheet(activity, goBackToOrders)(this, it) }
        )
        // As a dialog, like DeleteProfile, its factory receives only the back stack entry.
        builder.dialog(
            route = "BlockUserDialog",
            content = { BlockDialogSheet(profileViewModel, navController)(it) }
        )
    }
}
