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
 * Implementing Function1 lets an instance be handed directly to a NavHost as its graph-building
 * lambda. Every destination receives its dependencies from these constructor values.
 */
class ExternalMainNavGraph(
    private val areYouWorkerViewModel: AreYouWorkerViewModel,
    private val backClickListener: () -> Unit,
    private val dirty: Int,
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
    private val notificationViewModel: NotificationViewModel?,
    private val dirtyNotifications: Int
) : Function1<NavGraphBuilder, Unit> {

    companion object {
        // Moves the order flow to the screen of the next feature group, or to the address once none is left.
        @JvmStatic
        fun nextAdditionalStep(navController: NavHostController, orderViewModel: OrderViewModel, task: Task) {
            // The counter is raised before the lookup, so the search finds the group after the
            // current one. It stays raised even when no group matches or no screen is opened.
            orderViewModel.currentStep++
            val group = task.featureGroups?.firstOrNull { it.step == orderViewModel.currentStep }
            if (group == null) {
                // "Address" is passed as the nextTarget argument of the SubCategories/{nextTarget}
                // route. Since inclusive is true, the matched back-stack entry is removed along
                // with everything above it.
                navController.navigate(
                    "SubCategories/Address",
                    NavOptions.Builder().setPopUpTo("SubCategories", true).build()
                )
            } else {
                // selection is a String compared against enum names. A value not listed here
                // matches no branch, so no navigation happens, but the step has still been
                // advanced.
                when (group.selection) {
                    in listOf(TaskFeatureGroupType.MULTIPLE.name, TaskFeatureGroupType.SINGLE.name) ->
                        navController.navigate("AdditionalInfo/" + group.step)
                    // "false" fills the Boolean edit argument of OrderPictures/{edit}.
                    TaskFeatureGroupType.PHOTO.name -> navController.navigate("OrderPictures/false")
                    TaskFeatureGroupType.SURFACE_AREA.name -> navController.navigate("EnterQuantity")
                }
            }
        }
    }

    /**
     * Each call registers one destination. Route strings here must match the literals used by
     * navigate() elsewhere, including nextAdditionalStep.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(
            route = "AreYouWorker",
            content = AreYouWorkerContent(areYouWorkerViewModel, backClickListener, dirty)
        )
        builder.composable(
            route = "Main",
            content = MainContent(startScreen, navController, orderViewModel, areYouWorkerViewModel, profileViewModel, isAuthFlow, innerController, dirty)
        )
        // The path segment is parsed as a Boolean, for example "EditProfile/true". Text that is
        // not a Boolean does not yield a usable argument.
        builder.composable(
            route = "EditProfile/{isBeforeChat}",
            arguments = listOf(navArgument("isBeforeChat") { type = NavType.BoolType }),
            content = EditProfileContent(dirty, navController, backClickListener, orderViewModel, profileViewModel)
        )
        // A dialog destination is drawn over the current screen, and that screen stays on the back
        // stack underneath.
        builder.dialog(
            route = "DeleteProfile",
            content = DeleteProfileDialogContent(profileViewModel, context, navController, isAuthFlow)
        )
        builder.composable(
            route = "EnterEmail",
            content = EnterEmailContent(dirty, backClickListener, profileViewModel)
        )
        builder.composable(
            route = "About",
            content = AboutContent(activity, backClickListener)
        )
        builder.composable(
            route = "SubCategories/{nextTarget}",
            arguments = listOf(navArgument("nextTarget") { type = NavType.StringType }),
            content = SubCategoriesContent(navController, backClickListener, orderViewModel)
        )
        // The same isFromTotal flag also appears on OrderDescription, Insurance, Pro and the price
        // sheets. Each of those declares it separately.
        builder.composable(
            route = "Address/{isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") { type = NavType.BoolType }),
            content = AddressContent(dirty, navController, backClickListener, orderViewModel, profileViewModel)
        )
        builder.composable(
            route = "OrderDescription/{isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") { type = NavType.BoolType }),
            content = OrderDescriptionContent(navController, backClickListener, orderViewModel)
        )
        builder.dialog(
            route = "DeleteOrderDialog",
            content = DeleteOrderDialogContent(navController, goBackToOrders, orderViewModel)
        )
        builder.composable(
            route = "OrderPhotosTotal/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType }),
            content = OrderPhotosTotalContent(orderViewModel, navController)
        )
        builder.composable(
            route = "OrderPhotos/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType }),
            content = OrderPhotosContent(orderViewModel, navController)
        )
        // The url travels in a single path segment. A URL containing "/", "?" or "&" must be
        // encoded by the caller, or the route will not match.
        builder.composable(
            route = "Image/{url}",
            arguments = listOf(navArgument("url") { type = NavType.StringType }),
            content = ImageContent(navController)
        )
        builder.composable(
            route = "Total/{edit}",
            arguments = listOf(navArgument("edit") { type = NavType.BoolType }),
            content = TotalContent(backClickListener, orderViewModel, openUrlListener, dirty, navController)
        )
        // As a query parameter with a default, the argument is optional. Both "Insurance" and
        // "Insurance?isFromTotal=true" resolve here, and the first gives false.
        builder.composable(
            route = "Insurance?isFromTotal={isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") {
                type = NavType.BoolType
                defaultValue = false
            }),
            content = InsuranceContent(navController)
        )
        // Either parameter can be left out. For example, "Pro?needSkip=true" leaves isFromTotal at
        // false.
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
            content = ProContent(backClickListener, navController)
        )
        builder.composable(
            route = "NotificationPermission",
            content = NotificationPermissionContent(backClickListener, navController)
        )
        builder.composable(
            route = "AdditionalInfo/{step}",
            arguments = listOf(navArgument("step") { type = NavType.IntType }),
            content = AdditionalInfoContent(navController, backClickListener, orderViewModel)
        )
        builder.composable(
            route = "AdditionalInfoContainer",
            content = AdditionalInfoContainerContent(navController, backClickListener, orderViewModel)
        )
        builder.composable(
            route = "OrdersChart",
            content = OrdersChartContent(backClickListener)
        )
        builder.composable(
            route = "OrderPictures/{edit}",
            arguments = listOf(navArgument("edit") { type = NavType.BoolType }),
            content = OrderPicturesContent(orderViewModel, navController)
        )
        builder.composable(
            route = "EnterQuantity",
            content = EnterQuantityContent(navController, backClickListener, orderViewModel)
        )
        builder.composable(
            route = "SearchTask",
            content = SearchTaskContent(navController, backClickListener, orderViewModel)
        )
        builder.composable(
            route = "CustomTaskCategory",
            content = CustomTaskCategoryContent(navController, backClickListener, orderViewModel)
        )
        builder.composable(
            route = "Categories",
            content = CategoriesContent(navController, backClickListener, orderViewModel)
        )
        builder.composable(
            route = "OwnTask",
            content = OwnTaskContent(navController, backClickListener, orderViewModel)
        )
        // The route has no {id} segment, so plain navigation to "OrderDetails" cannot pass the
        // declared id. A value can only reach it through a matching placeholder in the deep-link
        // pattern.
        builder.composable(
            route = "OrderDetails",
            arguments = listOf(navArgument("id") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = OrderDetailsDeepLink }),
            content = OrderDetailsContent(dirty, navController, backClickListener, dialListener, orderViewModel, profileViewModel)
        )
        builder.composable(
            route = "CancelOrderReason",
            content = CancelOrderReasonContent(goBackToOrders, orderViewModel)
        )
        // Accompanist bottomSheet destinations only render when the host is set up with its
        // bottom-sheet navigator and sheet layout.
        builder.bottomSheet(
            route = "RespondsFilter",
            content = RespondsFilterContent(backClickListener, orderViewModel)
        )
        builder.composable(
            route = "Chat",
            content = ChatContent(backClickListener, orderViewModel, profileViewModel, dialListener, activity, dirty, navController, context)
        )
        builder.composable(
            route = "RejectedResponds",
            content = RejectedRespondsContent(dirty, navController, backClickListener, orderViewModel, profileViewModel)
        )
        builder.composable(
            route = "Complain/{complainType}",
            arguments = listOf(navArgument("complainType") { type = NavType.StringType }),
            content = ComplainContent(backClickListener, complaintViewModel, profileViewModel, orderViewModel, dirty)
        )
        // As with OrderDetails, the id argument is not in the route string and depends on the
        // deep-link pattern to be filled.
        builder.composable(
            route = "User",
            arguments = listOf(navArgument("id") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = ProfileFragment.UserDeepLink }),
            content = UserContent(dirty, navController, backClickListener, orderViewModel, profileViewModel)
        )
        builder.composable(
            route = "PriceList",
            content = PriceListContent(dirty, backClickListener, profileViewModel)
        )
        builder.composable(
            route = "UserGallery",
            content = UserGalleryContent(profileViewModel, backClickListener, dirty, navController)
        )
        builder.composable(
            route = "UserPictures",
            content = UserPicturesContent(profileViewModel, backClickListener, dirty, navController)
        )
        builder.composable(
            route = "Review",
            content = ReviewContent(dirty, navController, backClickListener, orderViewModel, profileViewModel)
        )
        builder.composable(
            route = "ReviewList",
            content = ReviewListContent(profileViewModel, backClickListener, dirty, navController)
        )
        builder.composable(
            route = "ForceUpdate",
            content = ForceUpdateContent(activity)
        )
        builder.composable(
            route = "LeaveReview",
            content = LeaveReviewContent(profileViewModel, orderViewModel, backClickListener, dirty)
        )
        builder.composable(
            route = "City",
            content = CityContent(dirty, backClickListener, profileViewModel)
        )
        // The view model may be null and is passed through unchanged. This screen uses its own
        // dirtyNotifications value rather than dirty.
        builder.composable(
            route = "Notifications",
            content = NotificationsContent(notificationViewModel, backClickListener, dirtyNotifications)
        )
        builder.composable(
            route = "ApproximateLocation",
            content = ApproximateLocationContent(backClickListener, orderViewModel)
        )
        builder.bottomSheet(
            route = "ReminderDialog",
            content = ReminderDialogContent(navController)
        )
        builder.bottomSheet(
            route = "ReminderDialog",
            content = ReminderDialogContent(navController)
        )
        builder.bottomSheet(
            route = "ReminderDialog",
            content = ReminderDialogContent(navController)
        )
        builder.bottomSheet(
            route = "PriceInformationBottomSheet/{isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") { type = NavType.BoolType }),
            content = PriceInformationContent(orderViewModel, navController)
        )
        // task is a path segment too, so slashes or query characters in it must be encoded before
        // navigating.
        builder.bottomSheet(
            route = "SetWorkVolume/{task}",
            arguments = listOf(navArgument("task") { type = NavType.StringType }),
            content = SetWorkVolumeContent(orderViewModel, navController)
        )
        builder.bottomSheet(
            route = "SetFinalOrderPrice/{isFromTotal}",
            arguments = listOf(navArgument("isFromTotal") { type = NavType.BoolType }),
            content = SetFinalOrderPriceContent(orderViewModel, navController)
        )
        builder.bottomSheet(
            route = "CelebrateBottomSheet",
            content = CelebrateBottomSheetContent(activity, goBackToOrders)
        )
        builder.dialog(
            route = "BlockUserDialog",
            content = BlockUserDialogContent(profileViewModel, navController, dirty)
        )
    }
}
